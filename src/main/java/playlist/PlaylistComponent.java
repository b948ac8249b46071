package playlist;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts PlaylistFragment's
 * component to it before it injects the fragment.
 */
public interface PlaylistComponent {
}

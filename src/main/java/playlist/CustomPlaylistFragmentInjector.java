package playlist;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts CustomPlaylistFragment's
 * component to it before it injects the fragment.
 */
public interface CustomPlaylistFragmentInjector {
}

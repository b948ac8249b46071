package app.playlistdetail;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts PlaylistDetailFragment's
 * component to it before it injects the fragment.
 */
public interface PlaylistDetailFragmentInjector {
}

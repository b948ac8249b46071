package app.watchhistory;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts WatchHistoryFragment's
 * component to it before it injects the fragment.
 */
public interface WatchHistoryFragmentInjector {
}

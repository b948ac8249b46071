package app.offlinemode;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts OfflineModeFragment's
 * component to it before it injects the fragment.
 */
public interface OfflineModeFragmentInjector {
}

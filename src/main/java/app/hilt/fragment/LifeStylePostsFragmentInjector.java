package app.hilt.fragment;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts LifeStylePostsFragment's
 * component to it before it injects the fragment.
 */
public interface LifeStylePostsFragmentInjector {
}

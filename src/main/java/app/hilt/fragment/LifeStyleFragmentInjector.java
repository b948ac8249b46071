package app.hilt.fragment;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts LifeStyleFragment's
 * component to it before it injects the fragment.
 */
public interface LifeStyleFragmentInjector {
}

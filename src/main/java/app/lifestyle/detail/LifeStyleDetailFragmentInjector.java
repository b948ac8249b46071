package app.lifestyle.detail;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts LifeStyleDetailFragment's
 * component to it before it injects the fragment.
 */
public interface LifeStyleDetailFragmentInjector {
}

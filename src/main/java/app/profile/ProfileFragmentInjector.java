package app.profile;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts ProfileFragment's
 * component to it before it injects the fragment.
 */
public interface ProfileFragmentInjector {
}

package registration.ui;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts RegistrationFragment's
 * component to it before it injects the fragment.
 */
public interface RegistrationFragmentInjector {
}

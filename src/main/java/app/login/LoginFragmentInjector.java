package app.login;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts LoginFragment's
 * component to it before it injects the fragment.
 */
public interface LoginFragmentInjector {
}

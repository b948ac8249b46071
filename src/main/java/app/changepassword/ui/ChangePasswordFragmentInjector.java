package app.changepassword.ui;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts ChangePasswordFragment's
 * component to it before it injects the fragment.
 */
public interface ChangePasswordFragmentInjector {
}

package auth.passwordlink;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts SendPasswordLinkFragment's
 * component to it before it injects the fragment.
 */
public interface SendPasswordLinkFragmentInjector {
}

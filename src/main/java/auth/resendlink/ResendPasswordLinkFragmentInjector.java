package auth.resendlink;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts ResendPasswordLinkFragment's
 * component to it before it injects the fragment.
 */
public interface ResendPasswordLinkFragmentInjector {
}

package registration.ui;

/**
 * Marker interface with no members, declared for registration UI callbacks.
 */
public interface RegistrationCallback {
}

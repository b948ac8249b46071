package app.onboarding;

/**
 * Empty interface with no members, so implementing it needs no code.
 */
public interface OnboardingEventSink {
}

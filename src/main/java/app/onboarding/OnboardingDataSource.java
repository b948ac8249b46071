/*
 * Empty interface; HiltFragment casts variant 0's generated component to it.
 */
package app.onboarding;

public interface OnboardingDataSource {
}

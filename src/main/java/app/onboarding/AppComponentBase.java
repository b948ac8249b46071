/*
 * Empty abstract base with no members, extended by DefaultAppComponent.
 */
package app.onboarding;

public abstract class AppComponentBase {
}

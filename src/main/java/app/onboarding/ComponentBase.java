/*
 * Empty abstract base with no members, extended by DefaultComponent.
 */
package app.onboarding;

public abstract class ComponentBase {
}

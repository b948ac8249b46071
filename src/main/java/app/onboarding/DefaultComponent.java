/*
 * Holds one shared DefaultComponent in a static final field.
 */
package app.onboarding;

public final class DefaultComponent extends ComponentBase {
    public static final DefaultComponent INSTANCE = new DefaultComponent();
}

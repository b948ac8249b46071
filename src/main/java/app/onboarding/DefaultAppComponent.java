/*
 * Holds one shared DefaultAppComponent in a static final field.
 */
package app.onboarding;

public final class DefaultAppComponent extends AppComponentBase {
    public static final DefaultAppComponent INSTANCE = new DefaultAppComponent();
}

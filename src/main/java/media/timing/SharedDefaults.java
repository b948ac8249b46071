/*
 * Exposes one shared Callback instance, created when the class loads.
 */
package media.timing;

import events.Callback;

public abstract class SharedDefaults {
    public static final Callback CALLBACK;

    static {
        CALLBACK = new Callback();
    }
}

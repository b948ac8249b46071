/*
 * Keeps an activity reference that callers set directly, and runs a callback with that activity on
 * the main thread, doing nothing when the reference is null.
 */
package app.bridge2;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class ActivityHolder {
    /**
     * Public and mutable; runOnActivity copies it into a local once, so a single call sees one
     * consistent value.
     */
    public Activity activity;

    public final void runOnActivity(Function1 function1) {
        Preconditions.checkMainThread("Must be called on the main application thread");
        Activity activity = this.activity;
        if (activity == null) {
            // The failure is caught and dropped, so a finished activity is skipped quietly.
            try {
                throw new IllegalStateException("Don't call this after the activity is finished!".toString());
            } catch (IllegalStateException e) {
            }
        }
        if (activity != null) {
            function1.invoke(activity);
        }
    }
}

/*
 * A lazily created process-wide logger that writes to the Android log under one fixed tag, but
 * only while the public enabled flag is true; it starts false.
 */
package perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    public final NoOpProfileCallbacks callbacks;
    public boolean enabled = false;

    public PerfLogger() {
        NoOpProfileCallbacks shared;
        // The shared NoOpProfileCallbacks is created under its class lock, so loggers built
        // concurrently all receive the same object.
        synchronized (NoOpProfileCallbacks.class) {
            if (NoOpProfileCallbacks.instance == null) {
                NoOpProfileCallbacks.instance = new NoOpProfileCallbacks(0);
            }
            shared = NoOpProfileCallbacks.instance;
        }
        callbacks = shared;
    }

    public static PerfLogger getInstance() {
        // Double-checked locking: the volatile field publishes a fully built instance to other
        // threads, and the inner check stops two threads that both passed the outer one from each
        // constructing.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String msg) {
        if (enabled) {
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void debugFormatted(String format, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps formatting the same on every device, so "%.2f" applied to 1.5
            // gives 1.50, never 1,50.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void warn(String msg) {
        if (enabled) {
            Log.w("FirebasePerformance", msg);
        }
    }

    public final void warnFormatted(String format, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void errorFormatted(String format, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void infoFormatted(String format, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }
}

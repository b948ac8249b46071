/*
 * Process-wide singleton holding weakly referenced Listener objects, a main-thread Handler, and
 * flush and retry tasks with retry and pause state. addListener skips a listener that is already
 * present, comparing by identity.
 */
package app.web;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.RunnableDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakListenerManager {
    public static boolean initialized;

    public WeakReference hostRef;
    public final Handler mainHandler;
    public final ArrayList<WeakReference<Listener>> listeners;
    public final RunnableDispatcher flushTask;
    public final RetryTask checkTask;
    public int retryCount;
    public boolean paused;

    public static final WeakListenerManager INSTANCE = new WeakListenerManager();

    public WeakListenerManager() {
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.retryCount = 0;
        this.paused = false;
        this.listeners = new ArrayList<>();
        this.flushTask = new RunnableDispatcher(4, this);
        this.checkTask = new RetryTask(0, this);
    }

    public final void addListener(Listener listener) {
        for (WeakReference<Listener> ref : listeners) {
            Listener target = ref.get();
            // A cleared reference returns null, so a null listener counts as present whenever any
            // cleared entry exists.
            if (target == listener) return;
        }

        listeners.add(new WeakReference<>(listener));
    }


}

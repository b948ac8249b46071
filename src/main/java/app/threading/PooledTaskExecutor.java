/*
 * Holds a fixed pool of four worker threads made by NamedThreadFactory and a main-thread Handler
 * that starts as null and is guarded by lock. SharedTaskExecutor creates the handler on its first
 * post and reuses it after that. createHandler picks how to build an asynchronous Handler for a
 * given Looper.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import O.zzf;

import app.device.NamedThreadFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.json2.zza;

public final class PooledTaskExecutor extends zza {
    /**
     * Volatile, so the double-checked creation in SharedTaskExecutor passes a fully built handler
     * on to other threads.
     */
    public volatile Handler mainHandler;
    public final Object lock;
    public final ExecutorService threadPool;

    public PooledTaskExecutor() {
        this.lock = new Object();
        this.threadPool = Executors.newFixedThreadPool(4, new NamedThreadFactory(1));
    }

    // Creates an async handler; falls back to a plain handler if the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        // From API 28 the zzf helper is used; below that, the Handler constructor that takes an
        // async flag is reached by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return zzf.zzb(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}

/*
 * Process-wide singleton, created on first use by double-checked locking in getInstance, that owns
 * one PooledTaskExecutor. postToMainThread builds the main-looper handler on first use and posts
 * runnables to it, while backgroundExecutor sends work to the thread pool.
 */
package app.threading;

import android.os.Looper;

import app.json2.zza;

public final class SharedTaskExecutor extends zza {
    /**
     * Volatile, so the unlocked first read in getInstance never sees an instance that is only
     * partly built.
     */
    public static volatile SharedTaskExecutor instance;
    public static final TaskExecutor backgroundExecutor = new TaskExecutor(0);
    public final PooledTaskExecutor pooledExecutor = new PooledTaskExecutor();

    public static SharedTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SharedTaskExecutor.class) {
            if (instance == null) {
                instance = new SharedTaskExecutor();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        PooledTaskExecutor pooledExecutor = this.pooledExecutor;
        if (pooledExecutor.mainHandler == null) {
            synchronized (pooledExecutor.lock) {
                if (pooledExecutor.mainHandler == null) {
                    pooledExecutor.mainHandler = PooledTaskExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        pooledExecutor.mainHandler.post(runnable);
    }
}

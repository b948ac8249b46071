/*
 * Blocks the calling thread for up to four seconds while a task finishes, then returns the task's
 * result or turns the task's final state into an exception.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import B5.zzp;
import app.callbacks.MultiCallback;

public abstract class TaskAwaiter {
    /**
     * Static, so one executor is shared by every await call, while each call gets its own latch.
     */
    public static final ExecutorService executor = ExecutorFactory.newExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static Object await(zzp response) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        response.zzf(executor, new MultiCallback(26, countDownLatch));
        // Waits at most four seconds for the task to complete.
        countDownLatch.await(4L, TimeUnit.SECONDS);
        // The boolean from the latch's await is ignored, so these checks run even if four seconds
        // pass first. They run in order: zzk() wins first, then the zzd flag, then zzj(). A task
        // matching none of them ends in TimeoutException.
        if (response.zzk()) {
            return response.zzi();
        }
        if (response.zzd) {
            throw new CancellationException("Task is already canceled");
        }
        else if (response.zzj()) {
            throw new IllegalStateException(response.zzh());
        }
        else {
            throw new TimeoutException();
        }
    }
}

/*
 * Executor whose behaviour is fixed by kind: 0 hands work to the shared four-thread pool, and any
 * other value runs the command on the caller's thread.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                SharedTaskExecutor.getInstance().pooledExecutor.threadPool.execute(command);
                return;
            default:
                command.run();
                return;
        }
    }
}

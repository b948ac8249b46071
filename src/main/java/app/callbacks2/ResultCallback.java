/*
 * Single-method callback interface through which an implementer receives a TaskHandle result.
 */
package app.callbacks2;

import app.tasks.TaskHandle;

public interface ResultCallback {
    void onResult(TaskHandle result);
}

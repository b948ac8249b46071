/*
 * Runs a task after each fixed delay while the scope's job is active; an interval of zero or less
 * runs it once with no delay.
 */
package video.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun periodicTask(
    scope: CoroutineScope,
    intervalMillis: Long,
    task: () -> Unit
){
    if (intervalMillis <= 0) {
        task()
        return
    }
    while (true) {
        if (scope.coroutineContext[Job]?.isActive == false) {
            break
        }
        delay(intervalMillis)
        task()
    }
}

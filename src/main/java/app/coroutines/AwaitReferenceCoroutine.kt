/*
 * Subscribes a tagged handler to the log event and then awaits a request. The handler and the
 * request share one atomic reference, through which they exchange a value.
 */
package app.coroutines

import callbacks.Awaiter
import callbacks.CallbackScope
import events.LogEvent
import java.util.concurrent.atomic.AtomicReference
import requests.Request

internal suspend fun awaitReferenceCoroutine(
    coroutineScope: CallbackScope,
    logEvent: LogEvent
): Unit {
    val ref: AtomicReference<Any?> = AtomicReference<Any?>()
    val handler: TaggedHandler = TaggedHandler(coroutineScope, 0, ref)
    logEvent.subscribe(handler)
    val request: Request = Request(14, ref)
    Awaiter.await(coroutineScope, request)
}

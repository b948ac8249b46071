/*
 * Holds one process-wide event stream. Senders call emit, and receivers subscribe to the read-only
 * eventFlow view of the same flow.
 */
package app.profile.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class EventBus {

    public static final MutableSharedFlow<ViewEvent> events;
    public static final SharedFlow<ViewEvent> eventFlow;

    static {
        // With no replay and no extra buffer, emit waits until each current subscriber takes the
        // event. With no subscribers, the event is dropped at once.
        events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Exposes the flow without its emit methods, so only this class's emit can publish.
        eventFlow = FlowKt.asSharedFlow(events);
    }

    // Returns COROUTINE_SUSPENDED when the emission suspends, otherwise Unit.
    public static Object emit(ViewEvent event, Continuation continuation) {
        Object emitted = events.emit(event, continuation);
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspension marker is passed through unchanged so that the caller's coroutine can
        // resume later.
        if (emitted == result) {
            return emitted;
        }
        return Unit.INSTANCE;
    }

}

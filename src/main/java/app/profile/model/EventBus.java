package app.profile.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.zzag;
import kotlinx.coroutines.flow.zzak;
import kotlinx.coroutines.flow.zzal;

public abstract class EventBus {

    /**
     * Both fields are built once at class load and shared by every caller. eventFlow is built from
     * events, so events must be assigned first.
     */
    public static final zzak events;
    public static final zzag eventFlow;

    static {
        events = zzal.zza(0, 0, 1);
        eventFlow = new zzag(events, 0);
    }

    // Returns COROUTINE_SUSPENDED when the emission suspends, otherwise Unit.
    public static Object emit(ViewEvent event, Continuation continuation) {
        Object emitted = events.zza(event, continuation);
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (emitted == result) {
            return emitted;
        }
        return Unit.INSTANCE;
    }

}

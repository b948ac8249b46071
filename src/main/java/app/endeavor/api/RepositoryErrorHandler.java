/*
 * A suspend lambda of arity three whose invoke takes a flow collector, a throwable and a
 * continuation, ignores the first two, and finishes at once without suspending.
 */
package app.endeavor.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/* Swallows the caught error and completes with Unit. */
public final class RepositoryErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public RepositoryErrorHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        // Each call builds a fresh instance tied to the caller's continuation, runs its body with
        // Unit, and returns Unit rather than any suspension marker.
        RepositoryErrorHandler repositoryErrorHandler = new RepositoryErrorHandler(3, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        repositoryErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if obj is a failed Result; the Unit passed in from invoke goes straight
        // through to the Unit return.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}

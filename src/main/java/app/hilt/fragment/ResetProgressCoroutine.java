/*
 * Runs as a two-argument suspend lambda that, for each ViewEvent it is invoked with, sets the
 * progress indicator of the held LifeStylePostsLayoutBinding back to 0.
 */
package app.hilt.fragment;

import databinding.LifeStylePostsLayoutBinding;
import app.profile.model.ViewEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetProgressCoroutine extends SuspendLambda implements Function2 {
    public final LifeStylePostsLayoutBinding binding;

    public ResetProgressCoroutine(LifeStylePostsLayoutBinding lifeStylePostsLayoutBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = lifeStylePostsLayoutBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming event is not kept, because the body never reads it, and only the binding
        // carries over.
        return new ResetProgressCoroutine(this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ViewEvent, so a non-null value of any other type throws
        // ClassCastException.
        ResetProgressCoroutine resetProgressCoroutine = (ResetProgressCoroutine) create((ViewEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The progress is set to 0 whatever the event holds.
        this.binding.progressIndicator.setProgress(0);
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that runs once for each ViewEvent it receives. Each run calls zzbm(0) on the
 * fragment's carousel binding and finishes without suspending.
 */
package app.home;

import app.util2.ResultUtils;

import com.zenvevio.home.HomeFragment;

import app.profile.model.ViewEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class CarouselResetContinuation extends SuspendLambda implements Function2 {
    public final HomeFragment fragment;

    public CarouselResetContinuation(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        // The incoming event is not stored; only the fragment is carried into the new instance.
        return new CarouselResetContinuation(fragment, completion);
    }

    @Override
    public final Object invoke(Object event, Object completion) {
        // A fresh instance is made for each call, so no state is shared between invocations.
        CarouselResetContinuation continuation =
                (CarouselResetContinuation) create((ViewEvent) event, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and Unit is always returned.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the fragment is touched.
        ResultUtils.throwOnFailure(result);
        KProperty[] delegatedProperties = HomeFragment.delegatedProperties;
        fragment.getBinding().carousel.zzbm(0);
        return Unit.INSTANCE;
    }
}

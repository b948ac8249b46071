package app.home;

import app.util2.ResultUtils;

import com.zenvevio.home.HomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Hands six coroutine bodies, each bound to the same fragment, to the scope that was passed to
 * create.
 */
public final class HomeLaunchContinuation extends SuspendLambda implements Function2 {
    public Object scope;

    public final HomeFragment fragment;

    public HomeLaunchContinuation(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HomeLaunchContinuation continuation = new HomeLaunchContinuation(fragment, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        HomeLaunchContinuation continuation =
                (HomeLaunchContinuation) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is ignored and Unit is always returned. This holds because
        // invokeSuspend here never suspends.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // All six receive this coroutine's scope, so changing the scope here affects every
        // observer at once. The bodies are handed over in this order.
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new RefreshEventCoroutine(fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new HomeFlowCollectCoroutine(fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new HomeViewModelStateObserver(fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new HomeViewModelEventObserver(fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new HomeViewModelDataObserver(fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new HomeViewModelLoadingObserver(fragment, null), 3);
        return Unit.INSTANCE;
    }

}

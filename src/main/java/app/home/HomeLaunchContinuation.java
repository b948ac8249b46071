/*
 * Starts the home screen's background work inside a given coroutine scope. It launches six
 * independent coroutines that handle refresh events, home flow collection, and the view model's
 * state, events, data and loading status.
 */
package app.home;

import kotlin.ResultKt;

import com.zenvevio.home.HomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class HomeLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final HomeFragment fragment;

    public HomeLaunchContinuation(HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HomeLaunchContinuation continuation = new HomeLaunchContinuation(fragment, completion);
        // The scope passed to create is kept so invokeSuspend can launch its children in it.
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        HomeLaunchContinuation continuation =
                (HomeLaunchContinuation) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Launching does not wait for the children, so this returns Unit while the six coroutines
        // keep running.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each launch uses an empty extra context and default start, so the children take the
        // scope's dispatcher and job. Cancelling that scope cancels all six, and they are not
        // guaranteed to start in the order written.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> RefreshEventCoroutineKt.refreshEventCoroutine(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HomeFlowCollectCoroutineKt.homeFlowCollectCoroutine(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HomeViewModelStateObserverKt.homeViewModelStateObserver(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HomeViewModelEventObserverKt.homeViewModelEventObserver(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HomeViewModelDataObserverKt.homeViewModelDataObserver(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> HomeViewModelLoadingObserverKt.homeViewModelLoadingObserver(fragment, c));
        return Unit.INSTANCE;
    }

}

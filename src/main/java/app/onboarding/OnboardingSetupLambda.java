/*
 * Coroutine body that takes a zzad scope, hands three jobs for one OnboardingFragment to zzae.zzs,
 * and finishes without suspending. invoke builds a new instance through create, stores the scope
 * in that copy, and runs the copy's invokeSuspend with Unit, so each invocation works on its own
 * instance.
 */
package app.onboarding;

import app.util2.ResultUtils;
import continuations.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;
import core.Unit;

import com.zenvevio.onboarding.OnboardingFragment;

import kotlinx.coroutines.zzad;
import kotlinx.coroutines.zzae;

// Launches three child coroutines for the onboarding fragment in the receiving scope.
public final class OnboardingSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingFragment fragment;
    public Object scope;

    public OnboardingSetupLambda(OnboardingFragment onboardingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = onboardingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnboardingSetupLambda) create((zzad) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OnboardingSetupLambda onboardingSetupLambda = new OnboardingSetupLambda(this.fragment, continuation);
        onboardingSetupLambda.scope = obj;
        return onboardingSetupLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any job is handed off.
        ResultUtils.throwOnFailure(obj);
        zzad coroutineScope = (zzad) this.scope;
        // The jobs are handed off in the order first, second, third, each with the same scope and
        // fragment.
        zzae.zzs(coroutineScope, null, 0, new OnboardingFirstJob(this.fragment, null), 3);
        zzae.zzs(coroutineScope, null, 0, new OnboardingSecondJob(this.fragment, null), 3);
        zzae.zzs(coroutineScope, null, 0, new OnboardingThirdJob(this.fragment, null), 3);
        // Returns Unit rather than the suspended marker, so the caller sees the body as already
        // complete.
        return Unit.INSTANCE;
    }
}

/*
 * Wires the referral view model's three state observers into the scope passed to create. A fresh
 * instance holds the scope. invokeSuspend reads it as a CoroutineScope and gives each observer,
 * bound to the same model, to zzae.zzs in order one, two, three. It returns Unit without
 * suspending.
 */
package app.profile;

import com.zenvevio.profile.ReferralViewModel;

import app.util2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class ReferralViewModelObserver extends SuspendLambda implements Function2 {

    /**
     * Set only by create; it stays null if the constructor is used on its own.
     */
    public Object scope;
    public final ReferralViewModel model;

    public ReferralViewModelObserver(ReferralViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ReferralViewModelObserver observer = new ReferralViewModelObserver(this.model, completion);
        // The scope is attached here because invokeSuspend takes no scope parameter.
        observer.scope = value;
        return observer;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ReferralViewModelObserver observer = (ReferralViewModelObserver) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ReferralViewModel model = this.model;
        // Each observer gets the model and a null continuation; the other arguments are identical
        // across the three calls.
        zzae.zzs(scope, null, 0, new ReferralStateObserverOne(model, null), 3);
        zzae.zzs(scope, null, 0, new ReferralStateObserverTwo(model, null), 3);
        zzae.zzs(scope, null, 0, new ReferralStateObserverThree(model, null), 3);
        return Unit.INSTANCE;
    }
}

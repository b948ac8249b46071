/*
 * Starts the referral fragment's five collectors once a scope is known. create stores the incoming
 * scope on a fresh instance. invokeSuspend casts the scope back and passes each collector, bound
 * to the fragment, to zzae.zzs in order from first to fifth. It never suspends and returns Unit.
 */
package app.profile;

import com.zenvevio.profile.ReferralFragment;

import app.util2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class ReferralLaunchedBlock extends SuspendLambda implements Function2 {

    /**
     * Assigned only by create; it is null on an instance built through the constructor alone.
     */
    public Object scope;
    public final ReferralFragment fragment;

    public ReferralLaunchedBlock(ReferralFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ReferralLaunchedBlock block = new ReferralLaunchedBlock(this.fragment, completion);
        // Keeping the scope on the new instance lets each run use its own scope.
        block.scope = value;
        return block;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ReferralLaunchedBlock block = (ReferralLaunchedBlock) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so its result is not needed.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ReferralFragment fragment = this.fragment;
        // All five calls share the scope and the null, 0 and 3 arguments, and each collector gets
        // a null continuation.
        zzae.zzs(scope, null, 0, new ReferralFirstCollector(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ReferralSecondCollector(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ReferralThirdCollector(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ReferralFourthCollector(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ReferralFifthCollector(fragment, null), 3);
        return Unit.INSTANCE;
    }
}

/*
 * Starts the settings fragment's observers once a coroutine scope is available. create stores the
 * scope it receives, and invokeSuspend reads it back and hands five blocks to zzae.zzs, each bound
 * to the same fragment and scope. The blocks are issued in a fixed order: the view-model collector
 * first, then the three observers, then the refresh observer. The block never suspends and returns
 * Unit.
 */
package app.profile;

import com.zenvevio.profile.ProfileSettingFragment;

import app.util2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class ProfileSettingLifecycleBlock extends SuspendLambda implements Function2 {

    /**
     * Filled only by create; an instance built by the constructor alone holds null here, and
     * invokeSuspend would then cast null.
     */
    public Object scope;
    public final ProfileSettingFragment fragment;

    public ProfileSettingLifecycleBlock(ProfileSettingFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per run keeps each call's scope separate from the template block.
        ProfileSettingLifecycleBlock block = new ProfileSettingLifecycleBlock(this.fragment, completion);
        block.scope = value;
        return block;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // invokeSuspend always returns Unit here, so dropping its result loses nothing.
        ProfileSettingLifecycleBlock block = (ProfileSettingLifecycleBlock) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ProfileSettingFragment fragment = this.fragment;
        // Each call passes the same null, 0 and 3 arguments; only the block differs, and each
        // block gets the fragment and a null continuation.
        zzae.zzs(scope, null, 0, new ViewModelCollectJob(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ProfileSettingFirstObserver(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ProfileSettingSecondObserver(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ProfileSettingThirdObserver(fragment, null), 3);
        zzae.zzs(scope, null, 0, new ProfileSettingRefreshObserver(fragment, null), 3);
        return Unit.INSTANCE;
    }
}

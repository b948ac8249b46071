/*
 * Hands the settings view model's subscription check to the model's jobRunner inside the scope
 * supplied to create. The scope is stored on a fresh instance by create and read back as a
 * CoroutineScope in invokeSuspend, which never suspends and returns Unit.
 */
package app.profile;

import com.zenvevio.profile.ProfileSettingViewModel;

import app.util2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileSettingViewModelObserver extends SuspendLambda implements Function2 {

    /**
     * Set only in create; it stays null on an instance made directly by the constructor.
     */
    public Object scope;
    public final ProfileSettingViewModel model;

    public ProfileSettingViewModelObserver(ProfileSettingViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProfileSettingViewModelObserver observer = new ProfileSettingViewModelObserver(this.model, completion);
        // The scope is kept per instance so that repeated runs do not share it.
        observer.scope = value;
        return observer;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ProfileSettingViewModelObserver observer = (ProfileSettingViewModelObserver) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ProfileSettingViewModel model = this.model;
        // The check is bound to the same model that owns jobRunner, and it gets a null
        // continuation.
        model.jobRunner.launch(scope, new ProfileSubscriptionCheck(model, null));
        return Unit.INSTANCE;
    }
}

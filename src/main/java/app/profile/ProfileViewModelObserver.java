/*
 * Starts the profile load through the view model's jobRunner within the scope given to create.
 * create copies the model to a new instance and stores the scope, and invokeSuspend casts that
 * scope back and launches StartProfileLoad before returning Unit without suspending.
 */
package app.profile;

import com.zenvevio.profile.ProfileViewModel;

import app.util2.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileViewModelObserver extends SuspendLambda implements Function2 {

    /**
     * Written only by create; left null when the constructor is used directly.
     */
    public Object scope;
    public final ProfileViewModel model;

    public ProfileViewModelObserver(ProfileViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProfileViewModelObserver observer = new ProfileViewModelObserver(this.model, completion);
        // Storing the scope on the new instance lets invokeSuspend read it later.
        observer.scope = value;
        return observer;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ProfileViewModelObserver observer = (ProfileViewModelObserver) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ProfileViewModel model = this.model;
        // The load block receives the same model and a null continuation.
        model.jobRunner.launch(scope, new StartProfileLoad(model, null));
        return Unit.INSTANCE;
    }
}

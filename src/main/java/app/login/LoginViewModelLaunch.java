/*
 * In the scope it receives, launches two child coroutines: one runs collectUsernameInput and the
 * other collectPasswordInput on the same view model. Both inherit the scope's context, and
 * invokeSuspend returns as soon as they are launched.
 */
package app.login;

import com.zenvevio.auth.login.LoginViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Launches the view model's two collectors in the receiving scope.
public final class LoginViewModelLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the receiving scope; invokeSuspend casts it back to CoroutineScope, so
     * create must run first.
     */
    public Object scope;
    public final LoginViewModel viewModel;

    public LoginViewModelLaunch(LoginViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        LoginViewModelLaunch launcher = new LoginViewModelLaunch(this.viewModel, continuation);
        launcher.scope = receiver;
        return launcher;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // A new instance per call keeps each scope separate; invokeSuspend never suspends, so Unit
        // is returned directly.
        LoginViewModelLaunch result = (LoginViewModelLaunch) create((CoroutineScope) a, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either collector starts.
        kotlin.ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        LoginViewModel viewModel = this.viewModel;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FirstStateDelayCollectorKt.collectUsernameInput(viewModel, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SecondStateDelayCollectorKt.collectPasswordInput(viewModel, c));
        return Unit.INSTANCE;
    }
}

/*
 * Starts four child coroutines in the scope it receives, one each for the fragment's email error,
 * password error, button enabled and login state observers. Each uses the scope's own context and
 * the default start. invokeSuspend returns right after launching them without waiting, so the
 * observers outlive this call and run as long as the scope does.
 */
package app.login;

import com.zenvevio.auth.login.LoginFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Launches the fragment's four observers in the receiving scope.
public final class LoginLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object label;
    /**
     * The one fragment shared by all four observers.
     */
    public final LoginFragment field;

    public LoginLaunchCoroutine(LoginFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.field = fragment;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        LoginLaunchCoroutine launcher = new LoginLaunchCoroutine(this.field, continuation);
        // Here label holds the receiving scope, not a resume state; invokeSuspend casts it back to
        // CoroutineScope.
        launcher.label = receiver;
        return launcher;
    }

    @Override
    public final Object invoke(Object receiver, Object receiver2) {
        // Each call gets a new instance from create, so a scope stored by one call is never seen
        // by another.
        LoginLaunchCoroutine coroutine = (LoginLaunchCoroutine) create((CoroutineScope) receiver, (Continuation) receiver2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.label;
        LoginFragment owner = this.field;
        // The returned Jobs are not kept; the observers stop when the scope is cancelled or when
        // their own run ends.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new EmailErrorObserver(owner).run(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PasswordErrorObserver(owner).run(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ButtonEnabledObserver(owner).run(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoginStateObserver(owner).run(c));
        return Unit.INSTANCE;
    }
}

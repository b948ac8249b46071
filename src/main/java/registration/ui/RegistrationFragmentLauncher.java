/*
 * Sets up the registration screen's observers from one suspend lambda. invoke goes through create,
 * which copies the fragment reference into a fresh instance and stores the given CoroutineScope in
 * L$0. invokeSuspend then launches six child coroutines in that scope, one each for the email,
 * name, confirm-password, submit-enabled, registration-result and password observers. It never
 * suspends itself: each launch only schedules its child, so the lambda returns right away while
 * the observers keep running as children of the scope and end when it is cancelled.
 */
package registration.ui;

import com.zenvevio.auth.registration.RegistrationFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Starts the fragment's observers in the given scope.
public final class RegistrationFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope passed to create; invokeSuspend reads it once.
     */
    public Object L$0;
    public final RegistrationFragment this$0;

    public RegistrationFragmentLauncher(RegistrationFragment registrationFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = registrationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance, so repeated invocations never share a stored scope.
        RegistrationFragmentLauncher registrationFragmentLauncher = new RegistrationFragmentLauncher(this.this$0, continuation);
        registrationFragmentLauncher.L$0 = obj;
        return registrationFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RegistrationFragmentLauncher) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; the Unit passed by invoke never is
        // one.
        kotlin.ResultKt.throwOnFailure(Unit);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        RegistrationFragment registrationFragment = this.this$0;
        // With EmptyCoroutineContext each child takes the scope's dispatcher and job. Launch order
        // does not fix which observer first collects; that depends on the dispatcher.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveEmailValidation(registrationFragment).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveNameValidation(registrationFragment).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveConfirmPasswordValidation(registrationFragment).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveSubmitEnabled(registrationFragment).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveRegistrationResult(registrationFragment).invoke(c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObservePasswordValidation(registrationFragment).invoke(c));
        // Returns without joining the six children.
        return kotlin.Unit.INSTANCE;
    }
}

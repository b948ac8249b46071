/*
 * Starts the registration view model's four background jobs from one suspend lambda: consent
 * observation, field observation and two debounced field coroutines. Through create, a new
 * instance holds the view model and takes the CoroutineScope in L$0. invokeSuspend hands the view
 * model and each child's continuation to a top-level coroutine function per job. Launching doesn't
 * wait, so this lambda ends at once, and the four jobs live and are cancelled with the scope they
 * were started in.
 */
package registration.ui;

import com.zenvevio.auth.registration.RegistrationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Starts the view model's background jobs in the given scope.
public final class RegistrationViewModelLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope from create; it is read once, when the jobs are launched.
     */
    public Object L$0;
    public final RegistrationViewModel this$0;

    public RegistrationViewModelLauncher(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = registrationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each invocation's scope separate.
        RegistrationViewModelLauncher registrationViewModelLauncher = new RegistrationViewModelLauncher(this.this$0, continuation);
        registrationViewModelLauncher.L$0 = obj;
        return registrationViewModelLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RegistrationViewModelLauncher) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Fails fast if resumed with a failure result instead of launching the jobs.
        kotlin.ResultKt.throwOnFailure(Unit);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        RegistrationViewModel registrationViewModel = this.this$0;
        // The job body ignores its own scope argument s and passes only the view model and the
        // continuation.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ObserveConsentCoroutineKt.observeConsentCoroutine(registrationViewModel, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ObserveFieldCoroutineKt.observeFieldCoroutine(registrationViewModel, c));
        // The two debounced jobs run side by side with the observers rather than after them, since
        // none of the launches is joined.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DebouncedFieldCoroutineKt.debouncedFieldCoroutine(registrationViewModel, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DebouncedOtherFieldCoroutineKt.debouncedOtherFieldCoroutine(registrationViewModel, c));
        // Returns once all four jobs are scheduled, not when they finish.
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Two-argument suspend lambda that, when run, looks up the activity's MainViewModel and starts a
 * LoadUserProfileCoroutine for it. create copies the lambda onto a new continuation bound to the
 * same activity, and invoke runs that copy at once.
 */
package app.di;

import app.profile.model.ViewEvent;
import app.util2.ResultUtils;
import com.zenvevio.MainActivity;
import com.zenvevio.MainViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MainViewModelInitializer extends SuspendLambda implements Function2 {

    public final MainActivity activity;

    public MainViewModelInitializer(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainViewModelInitializer(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ViewEvent or the cast throws ClassCastException, although
        // create does not use it; the copy's result is discarded and Unit is returned.
        MainViewModelInitializer initializer = (MainViewModelInitializer) create((ViewEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);

        MainViewModel viewModel = (MainViewModel) activity.viewModelDelegate.getValue();

        // The body never returns COROUTINE_SUSPENDED; after handing the new coroutine to zzs it
        // always returns Unit.
        kotlinx.coroutines.zzae.zzs(androidx.lifecycle.zzar.zzi(viewModel), null, 0,
                new LoadUserProfileCoroutine(viewModel, null), 3);

        return Unit.INSTANCE;
    }
}

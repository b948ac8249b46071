/*
 * Checks network connectivity when the home screen starts and picks a loading path based on the
 * result. With an active network it launches the normal home data load and an app-status check.
 * Without one, it sets the view state's State field to INITIAL and loads locally downloaded
 * videos. The background work runs in the view model's scope, so it belongs to the view model
 * rather than to the caller's scope.
 */
package app.home;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import com.zenvevio.data.State;
import com.zenvevio.home.HomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConnectivityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final HomeViewModel viewModel;

    public ConnectivityCheck(HomeViewModel model, Continuation completion) {
        super(2, completion);
        viewModel = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ConnectivityCheck check = new ConnectivityCheck(viewModel, completion);
        // Stores the CoroutineScope argument so invokeSuspend can read it.
        check.scope = value;
        return check;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ConnectivityCheck) create((CoroutineScope) value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The ConnectivityManager is obtained through the view model's logger.
        ConnectivityManager manager = viewModel.getLogger().getContext();
        NetworkCapabilities capabilities =
                manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities != null) {
            // The home data load is started first, and the app-status check is launched as a
            // separate coroutine, so the two run independently.
            new HomeDataLauncher(viewModel).launch();
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, completion) -> AppStatusContinuationKt.checkAppStatus(viewModel, completion));
        } else {
            // Offline: reset the state to INITIAL, then load what is available locally
            MutableStateFlow flow = viewModel.getMutableState();
            HomeViewState expected;
            HomeViewState latest;
            // Compare-and-set loop: if another writer replaces the state between the read and
            // compareAndSet, the value no longer matches expected and the loop retries with the
            // new state.
            do {
                expected = (HomeViewState) flow.getValue();
                latest = (HomeViewState) flow.getValue();
            } while (!flow.compareAndSet(
                    expected,
                    latest.copy(latest.isLoading(), latest.getError(), latest.getUserInfo(), latest.getLiveVideoList(),
                            latest.getOfflineVideoList(), latest.getWeeklyScheduledResult(), latest.getCategories(),
                            State.INITIAL, latest.getSelectedWorkoutLevel(), latest.getHasActiveLicence(),
                            latest.isOnBoardingCompleted(), latest.getEnableLiveCheck(), latest.getWorkoutLevelLoading(),
                            latest.getWorkoutLevelError(), latest.getCreatorList(), latest.getProgramsList(),
                            latest.getCurrentPosition(), latest.getHasMeditations())));
            // Launched only after the state update succeeds, so the local load starts from the
            // INITIAL state.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, completion) -> new DownloadedVideosLoader(viewModel).load(completion));
        }
        return Unit.INSTANCE;
    }
}

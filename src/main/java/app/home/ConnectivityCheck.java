package app.home;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.ViewModelKt;

import app.util2.ResultUtils;

import com.zenvevio.data.State;
import com.zenvevio.home.HomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Checks the active network, then starts the online loads or falls back to locally available
 * content.
 */
public final class ConnectivityCheck extends SuspendLambda implements Function2 {
    public Object scope;

    public final HomeViewModel viewModel;

    public ConnectivityCheck(HomeViewModel model, Continuation completion) {
        super(2, completion);
        viewModel = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ConnectivityCheck check = new ConnectivityCheck(viewModel, completion);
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
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The logger's context must be a ConnectivityManager, or this cast throws
        // ClassCastException.
        ConnectivityManager manager = (ConnectivityManager) viewModel.logger.context;
        NetworkCapabilities capabilities =
                manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities, such as when there is no active network, is treated as offline.
        if (capabilities != null) {
            // Online: the home data load goes through errorReporter in this coroutine's scope,
            // while the app-status work is tied to the view model's scope.
            viewModel.errorReporter.report(coroutineScope, new HomeDataLauncher(viewModel, null));
            kotlinx.coroutines.zzae.zzs(
                    ViewModelKt.getViewModelScope(viewModel),
                    null,
                    0,
                    new AppStatusContinuation(viewModel, null),
                    3);
        } else {
            // Offline: reset the state to INITIAL, then load what is available locally
            MutableStateFlow flow = viewModel.mutableState;
            HomeViewState expected;
            HomeViewState latest;
            // Retries until compareAndSet succeeds, so a state written by another writer between
            // the read and the write is not overwritten blindly.
            do {
                expected = (HomeViewState) flow.getValue();
                latest = (HomeViewState) flow.getValue();
            } while (!flow.compareAndSet(
                    expected,
                    HomeViewState.copy(
                            latest,
                            false,
                            null,
                            null,
                            null,
                            null,
                            State.INITIAL,
                            null,
                            false,
                            false,
                            false,
                            0,
                            262015)));
            // Started only after the reset has been stored, so the downloaded-videos load begins
            // from the INITIAL state.
            kotlinx.coroutines.zzae.zzs(
                    ViewModelKt.getViewModelScope(viewModel),
                    null,
                    0,
                    new DownloadedVideosLoader(viewModel, null),
                    3);
        }
        // The body never suspends, so COROUTINE_SUSPENDED is never returned here.
        return Unit.INSTANCE;
    }
}

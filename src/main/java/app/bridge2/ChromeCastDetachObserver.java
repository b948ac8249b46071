package app.bridge2;

import cast.MediaClient;
import cast.MediaClientCallback;

import com.zenvevio.chromecast.ChromeCastControllerViewModel;

import common.ThreadChecks;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChromeCastDetachObserver extends MediaClientCallback {
    public final ChromeCastControllerViewModel viewModel;
    public final MediaClient mediaClient;

    public ChromeCastDetachObserver(ChromeCastControllerViewModel viewModel, MediaClient mediaClient) {
        this.viewModel = viewModel;
        this.mediaClient = mediaClient;
    }

    @Override
    public final void detach() {
        ChromeCastControllerViewModel chromeCastControllerViewModel = this.viewModel;
        chromeCastControllerViewModel.player.stop();
        // Retry until the state flow accepts the updated copy.
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = chromeCastControllerViewModel.mutableCastState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, CastState.copy((CastState) value, null, null, false, true, false, 0L, 103)));
        MediaClient client = this.mediaClient;
        client.getClass();
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        client.callbacks.remove(this);
    }
}

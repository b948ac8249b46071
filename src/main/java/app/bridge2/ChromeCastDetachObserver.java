/*
 * A remote media client callback that, on a status update, stops the view model's ExoPlayer,
 * writes a new cast UI state with two flags changed, and then unregisters itself from the client
 * it was built with, so later updates do not reach it.
 */
package app.bridge2;

import cast.CastUiState;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import com.zenvevio.chromecast.ChromeCastControllerViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChromeCastDetachObserver extends RemoteMediaClient.Callback {
    public final ChromeCastControllerViewModel viewModel;
    public final RemoteMediaClient mediaClient;

    public ChromeCastDetachObserver(ChromeCastControllerViewModel viewModel, RemoteMediaClient mediaClient) {
        this.viewModel = viewModel;
        this.mediaClient = mediaClient;
    }

    @Override
    public final void onStatusUpdated() {
        ChromeCastControllerViewModel chromeCastControllerViewModel = this.viewModel;
        chromeCastControllerViewModel.player.getExoPlayer().stop();
        // Retry until the state flow accepts the updated copy.
        MutableStateFlow stateFlow;
        Object value;
        Object value2;
        // Read, copy, compare-and-set: if another writer changes the flow between the read and the
        // write, the loop rebuilds the copy from the newer value, so that writer's change is not
        // lost.
        do {
            stateFlow = chromeCastControllerViewModel.mutableCastState;
            value = stateFlow.getValue();
            // Loaded on the receiver, and the session's start is handled.
            CastUiState state = (CastUiState) value;
            // Only the fourth and fifth copy arguments change, to true and false; session, cast
            // state, loading flag, position and error come from the current value.
            value2 = state.copy(state.getCastSession(), state.getCastState(), state.isLoading(), true, false, state.getPosition(), state.getError());
        } while (!stateFlow.compareAndSet(value, value2));
        RemoteMediaClient client = this.mediaClient;
        client.getClass();
        // Throws IllegalStateException off the main thread, before the client is touched.
        Preconditions.checkMainThread("Must be called from the main thread.");
        client.unregisterCallback(this);
    }
}

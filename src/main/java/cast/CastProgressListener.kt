package cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.zenvevio.chromecast.ChromeCastControllerViewModel
import kotlinx.coroutines.flow.update

/** Keeps the cast view model's position at the receiver's play position (every second while it plays). */
class CastProgressListener(private val viewModel: ChromeCastControllerViewModel) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        viewModel.playbackPosition = progressMs
        viewModel.castState.update { it.copy(position = progressMs) }
    }
}

/*
 * Resolves a playback stream URL for the video in the already-loaded details. It then either
 * stores the URL or switches the details into a video error state.
 */
package app.nutrition

import app.result.Error
import app.result.Success
import common.fetchPlaybackStreamUrl
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.nutrition.NutritionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PlaybackUrlLoader(val model: NutritionViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Precondition: detailsState must hold a SuccessState, or the cast throws. A missing video
        // id is sent as -1, and toInt keeps only the low 32 bits of the Long id.
        val p0 =
            fetchPlaybackStreamUrl(
                model.playbackApi,
                (model.detailsState.value as SuccessState).nutrition.video?.id?.toInt()
                    ?: -1,
            )

        // An error replaces the whole details state, so the loaded details are no longer shown.
        if (p0 is Error) {
            model.detailsState.value = VideoErrorState()
        } else if (p0 is Success) {
            model.playbackUrl.update {
                p0.data as PlaybackStreamUrlDto
            }
        }
    }
}

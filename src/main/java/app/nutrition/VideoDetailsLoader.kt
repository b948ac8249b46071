/*
 * Second step of loading details: it fetches the video that DetailsLoader found and publishes the
 * details with that video attached. A failed video fetch goes through the reducer as an error.
 */
package app.nutrition

import app.ui.lambdas.StateReducer as DetailsStateUpdate
import app.result.Error
import app.result.Success
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.Video
import com.zenvevio.nutrition.NutritionViewModel
import kotlinx.coroutines.CoroutineScope

internal class VideoDetailsLoader(
    val model: NutritionViewModel,
    val videoId: Long,
    val result: NutritionDetailsResult,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The local result hides the result property; the details are reached as this.result
        // below. toInt keeps only the low 32 bits of the id.
        val result = model.videoApi.getVideo(videoId.toInt())

        if(result is Success) {
            // Success state is set only after the video is fetched, so details with a video never
            // appear without it.
            model.setDetailsState { SuccessState(this.result.copy(video = result.data as Video)) }
        } else if(result is Error) {
            model.setDetailsState(DetailsStateUpdate(result, 5))
        }
    }
}

/*
 * Fetches the nutrition details for one content id and turns the outcome into details state. If
 * the details name a video, a second coroutine on the view model's scope loads that video before
 * any state is set. Otherwise the result goes straight to the state reducer.
 */
package app.nutrition

import app.ui.lambdas.StateReducer as DetailsStateUpdate
import app.result.Error
import app.result.Success
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.nutrition.NutritionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope argument is never read; the follow-up video load is launched on the view model's own
 * scope.
 */
internal class DetailsLoader(val model: NutritionViewModel, val contentId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = model.api.getNutritionDetails(contentId)

        // Only Success and Error change the details state; any other result type leaves it as it
        // was.
        if(result is Success) {
            val data = result.data as NutritionDetailsResult
            if(data.videoId!=null) {
                // The details have a video: load it before showing them.
                model.viewModelScope.launch(block = VideoDetailsLoader(model, data.videoId ?: 0L, data))
            } else model.setDetailsState(DetailsStateUpdate(result, 3))
        }else if(result is Error) {
            model.setDetailsState(DetailsStateUpdate(result, 4))
        }
    }
}

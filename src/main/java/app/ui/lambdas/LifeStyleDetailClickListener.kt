/*
 * Handles clicks for one life style detail fragment, with actionId choosing the action. Ids 0 to 4
 * navigate back, hide the comments sheet, show the popup window, undo a bookmark or bookmark. Any
 * other id starts playback.
 */
package app.ui.lambdas

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.authmanager.Credentials
import com.zenvevio.data.getAnalyticsJsonPayload
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel
import app.web.IterableApi
import app.profile.model.AnalyticsEventType
import kotlinx.coroutines.launch

/** Life style detail click listener. Runs one of the screen's actions, selected by [actionId]. */
class LifeStyleDetailClickListener(
  val fragment: LifeStyleDetailFragment,
  val actionId: Int,
) : View.OnClickListener
{
  override fun onClick(view: View)
  {
    when (actionId)
    {
      0 -> fragment.navigateBack()
      1 ->
      {
        fragment.commentsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
      }
      2 ->
      {
        fragment.popupWindow.zzao(view)
      }
      3 -> fragment.viewModel.undoBookmark()
      4 -> fragment.viewModel.bookmark()
      else ->
      {
        val iterableApi: IterableApi = fragment.iterableApi
        val event: AnalyticsEventType = AnalyticsEventType.SIGNUP
        val video = fragment.video
        val credentials: Credentials? = fragment.credentialsManager.credentials
        // When no credentials are stored, the event is sent with an empty email instead of being
        // skipped.
        val email: String = credentials?.emailId ?: ""
        iterableApi.trackEvent(
          "video_play",
          getAnalyticsJsonPayload(video, email, "Lifestyle"),
        )
        fragment.viewModel.showVideoPlayer(false)
        val model: LifeStyleDetailViewModel = fragment.lifeStyleViewModel
        // markVideoPlayed runs asynchronously in the view model's scope. It starts only after the
        // event is sent and the player call returns, and it is cancelled if that view model is
        // cleared.
        model.viewModelScope.launch {
          model.markVideoPlayed()
        }
      }
    }
  }
}

/*
 * Routes a click to one fragment action picked by the integer code given at construction. Codes
 * 0–5 map to navigation, menu, comments sheet, popup and player control calls, and every other
 * code starts playback. Each click reaches into the fragment's state at the moment of the click,
 * not at construction.
 */
package app.nutrition

import android.view.View
import androidx.lifecycle.viewModelScope
import app.navigation.findNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.data.getAnalyticsJsonPayload
import com.zenvevio.nutrition.NutritionDetailsFragment
import kotlinx.coroutines.launch

class NutritionClickListener(
    private val nutritionDetailsFragment: NutritionDetailsFragment, private val nutritionClickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (nutritionClickAction) {
            0 -> {
                nutritionDetailsFragment.findNavigator().navigateBack()
            }

            1 -> {
                nutritionDetailsFragment.onMoreClick()
            }

            2 -> {
                nutritionDetailsFragment.commentsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            3 -> {
                // The clicked view is force-unwrapped, so code 3 throws if onClick is called with
                // a null view.
                nutritionDetailsFragment.popupWindow.showAtAnchor(view!!)
            }

            4 -> {
                nutritionDetailsFragment.playerControls().onPrimaryControlClick()
            }

            5 -> {
                nutritionDetailsFragment.playerControls().onSecondaryControlClick()
            }

            else -> {
                // Any code outside 0–5, such as 6 or -1, ends here. The event payload uses the
                // user's email, or an empty string when there are no credentials.
                nutritionDetailsFragment.iterableApi.trackEvent(
                    "video_play",
                    getAnalyticsJsonPayload(
                        nutritionDetailsFragment.video,
                        nutritionDetailsFragment.authManager()
                            .credentials()?.emailId.orEmpty(),
                        "Nutrition"
                    )
                )
                // Controls are disabled before the load is launched, and nothing in this listener
                // turns them back on.
                nutritionDetailsFragment.playerControls().setControlsEnabled(false)
                val model = nutritionDetailsFragment.viewModel()
                // The load runs in the view model's scope, so it is tied to the view model's
                // lifetime rather than to this click.
                model.viewModelScope.launch {
                    app.nutrition.PlaybackUrlLoader(model)(this)
                }
            }
        }
    }
}

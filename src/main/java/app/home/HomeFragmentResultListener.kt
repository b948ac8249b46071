/*
 * Handles fragment results for HomeFragment: each subclass is a (requestKey, Bundle) function that
 * keeps the fragment and reads one Bundle key. OfferBanner starts a license check, and
 * OnBoardingResponse and KillSwitchTrigger copy a boolean onto the fragment. DownloadActionKey
 * drops a video from the offline list while there is no network. None of them reads the request
 * key.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.util.NetworkUtils
import com.zenvevio.data.State
import com.zenvevio.home.HomeFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

sealed class HomeFragmentResultListener:
    Function2<String, Bundle, Unit> {

    class OfferBanner(private val fragment: HomeFragment) : HomeFragmentResultListener() {
        override fun invoke(
            p0: String,
            p1: Bundle,
        ) {
            val showSubscriptionDialog =
                p1.getBoolean("SubscriptionOptionsResponse", false)
            // A missing key reads as false, so nothing is launched.
            if (showSubscriptionDialog) {
                val model = fragment.viewModel
                // The check runs in viewModelScope, so its lifetime follows the view model, not
                // this callback.
                model.viewModelScope.launch {
                    model.shouldTriggerLicenseCheck()
                }
            }
        }
    }

    class OnBoardingResponse(private val fragment: HomeFragment) : HomeFragmentResultListener() {
        override fun invoke(
            p0: String,
            p1: Bundle,
        ) {
            val isShown = p1.getBoolean("OnBoardingResponse", false)
            fragment.onBoardingResult = isShown
        }
    }

    class DownloadActionKey(private val fragment: HomeFragment) : HomeFragmentResultListener() {
        /**
         * Handle the result received from a different fragment.
         *
         * @param result the resulting data from fragment.
         */
        override fun invoke(requestKey: String, result: Bundle) {
            val videoId = result.getString("downloadActionVideoId", "")!!
            // The "" default makes a missing key count as blank, so the result is ignored.
            if (!videoId.isNullOrBlank()) {
                val context = fragment.context
                // The list is only edited when the fragment has a context and there is no network;
                // otherwise the result is ignored.
                if (context != null && !NetworkUtils.isConnected(context)) {
                    val model = fragment.viewModel
                    // A non-numeric id such as "abc" becomes -1, and that is compared against each
                    // item's id after toInt().
                    val id = videoId.toIntOrNull() ?: -1
                    val mutableState = model.mutableState
                    val list = mutableState.value.offlineVideoList.toMutableList()
                    list.removeIf { it.id.toInt() == id }
                    // An empty list after removal is shown as the error state
                    mutableState.update {
                        mutableState.value.copy(
                            isLoading = false,
                            offlineVideoList = list.toList(),
                            viewState = if (list.isEmpty()) State.ERROR else State.SUCCESS,
                        )
                    }
                }
            }
        }
    }

    class KillSwitchTrigger(private val fragment: HomeFragment) : HomeFragmentResultListener() {
        override fun invoke(
            requestKey: String,
            result: Bundle,
        ) {
            // Without a default, an absent key reads as false.
            val shouldUpdateFragment = result.getBoolean("update_home_data")
            fragment.isKillSwitchActive = shouldUpdateFragment
        }
    }
}

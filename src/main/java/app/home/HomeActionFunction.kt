/*
 * Dispatches home-screen callbacks by an integer action code, casting the controller's adapter
 * callbacks to HomeFragment to reach its router, navigation controller, binding and view model.
 * Code 0 routes a clicked Video by its type and link type, code 1 stores a selected workout level
 * in view state, and any other code opens a video by id after a connectivity check.
 */
package app.home

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import app.util2.MiscUtils
import com.zenvevio.R
import com.zenvevio.data.LinkType
import com.zenvevio.data.State
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.home.HomeController
import com.zenvevio.home.HomeFragment
import routing.BottomNavigationInterface
import app.router.DeepLinkRouter
import androidx.navigation.fragment.NavHostFragment
import app.util.NetworkUtils

/**
 * Instances act as one-argument functions, so the expected runtime type of value depends wholly on
 * action; a value of the wrong type throws ClassCastException at the cast.
 */
class HomeActionFunction(
    val controller: HomeController,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // 0: video clicked, 1: workout level selected, otherwise: video id clicked
        when (action) {
            0 -> {
                val video = (value as Video)
                val fragment = (controller.adapterCallbacks as HomeFragment)
                // Non-slide videos open through Analytics.openVideo with the type's value, while
                // slides follow their button link instead.
                if (video.type !== VideoType.SLIDE) {
                    Analytics.openVideo(fragment.router, NavHostFragment.findNavController(fragment), video.id.toString(), videoType = video.type.value)
                } else if (video.linkType === LinkType.DEEPLINK) {
                    val button = video.button
                    val href = if (button != null) button.href else null
                    // Hrefs containing the fixed domain string are resolved in-app from their URI
                    // path segments; a path of /a/b splits into "", "a", "b" because the leading
                    // slash yields an empty first segment.
                    if (href != null && href.contains("fitstudio.example")) {
                        val toUri = Uri.parse(video.button?.href).path
                        val processDeepLink = if (toUri != null) toUri.split("/") else null
                        val deepLinkProcessor = fragment.deepLinkProcessor
                        val navigator = NavHostFragment.findNavController(fragment)
                        val activity = fragment.activity
                        // The hosting activity is cast to BottomNavigationInterface, so this path
                        // needs the fragment attached to such an activity.
                        deepLinkProcessor.navigateFromPathSegments(processDeepLink, navigator, activity as BottomNavigationInterface)
                    } else {
                        fragment.router
                        val requireContext = fragment.requireContext()
                        val navigator2 = NavHostFragment.findNavController(fragment)
                        // A missing button or href is passed as an empty string, and a generic
                        // error snackbar appears when DeepLinkRouter reports the link as not
                        // handled.
                        val href2 = video.button?.href ?: ""
                        if (!DeepLinkRouter.handleLink(requireContext, navigator2, href2)) {
                            MiscUtils.makeSnackbar(fragment.binding.root, fragment.getString(R.string.error_default))
                        }
                    }
                } else {
                    // Other link types become an external ACTION_VIEW intent, started only when
                    // some activity resolves it, so a link nothing can open is ignored.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(video.button?.href))
                    val context = fragment.context
                    val packageManager = context?.packageManager
                    if (intent.resolveActivity(packageManager!!) != null) {
                        fragment.startActivity(intent)
                    }
                }
            }
            1 -> {
                val workoutLevel = (value as String?)
                // A null level becomes an empty string, both here in the controller's view state
                // and in the view model's state flow below.
                controller.homeViewState.selectedWorkoutLevel = workoutLevel ?: ""
                val fragment = (controller.adapterCallbacks as HomeFragment)
                val stateFlow = fragment.viewModel.mutableState
                // The flow first emits workoutLevelLoading true, then a SUCCESS state with the
                // loading and error fields cleared and the weekly schedule result carried over.
                stateFlow.value = stateFlow.value.copy(workoutLevelLoading = true)
                val current = stateFlow.value
                stateFlow.value = current.copy(
                    isLoading = false,
                    error = null,
                    weeklyScheduledResult = stateFlow.value.weeklyScheduledResult,
                    viewState = State.SUCCESS,
                    selectedWorkoutLevel = workoutLevel ?: "",
                    workoutLevelLoading = false,
                    workoutLevelError = null
                )
            }
            else -> {
                // Number is converted with toLong, so an Int id of 42 becomes 42L before it is
                // turned into a string for navigation.
                val videoId = (value as Number).toLong()
                val fragment2 = (controller.adapterCallbacks as HomeFragment)
                val context2 = fragment2.context
                // Navigation goes ahead when the network is available or when there is no context
                // to check; otherwise a no-internet snackbar is shown.
                if (context2 == null || NetworkUtils.isNetworkAvailable(context2)) {
                    Analytics.openVideo(fragment2.router, NavHostFragment.findNavController(fragment2), videoId.toString())
                } else {
                    MiscUtils.makeSnackbar(fragment2.binding.root, fragment2.getString(R.string.no_internet_error_message))
                }
            }
        }
    }
}

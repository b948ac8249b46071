package app.router

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.zenvevio.R
import com.zenvevio.data.VideoType
import deeplink.DeepLinkProcessor
import javax.inject.Inject

/**
 * Opens the app's screens: each member navigates the given NavController to its destination (the main graph's,
 * or the launch graph's for sign-in, sign-up and the paywall) with the arguments that screen reads. The screens
 * reach it under several names (routing.DeepLinkRouter, navigation.AppNavigator, router.Router, ...), and call it
 * both on an injected instance and on the class itself (its companion object is an instance too).
 */
open class DeepLinkRouter @Inject constructor() {

    // region Videos

    /** The video page of class [id]; [videoType] is a [VideoType] value. */
    fun openClass(navController: NavController, id: String, videoType: Int = VideoType.VOD.value) =
        openVideoPage(navController, id, videoType, "")

    fun openVideo(navController: NavController, id: String) = openClass(navController, id)

    fun navigateToVideo(navController: NavController, id: String, tags: String = "") =
        openVideoPage(navController, id, VideoType.VOD.value, tags)

    fun navigateToVideoDetails(navController: NavController, id: String) = openClass(navController, id)

    fun segmentTrackingVideoClicked(navController: NavController, id: String) = openClass(navController, id)

    /** The cast expanded controller's video page for the cast class [id]. */
    fun openVideoDetail(navController: NavController, id: String) = openClass(navController, id)

    private fun openVideoPage(navController: NavController, id: String, videoType: Int, tags: String) {
        val args = Bundle()
        args.putString("videoId", id)
        args.putInt("type", videoType)
        args.putString("tags", tags)
        navController.navigate(R.id.videoPlayerFragment, args)
    }

    // endregion

    // region Playlists and programs

    /**
     * A playlist: either a Playlist as JSON (the app's own lists, shared lists) opens the playlist screen, or a
     * video playlist id opens that program's page, at section [sectionName] when given.
     */
    fun openPlaylist(navController: NavController, playlist: String, sectionName: String? = null) {
        if (playlist.trimStart().startsWith("{")) {
            navigateToPlaylist(navController, playlist)
        } else {
            navigateToSection(navController, playlist, sectionName ?: "", "")
        }
    }

    /** The playlist screen for [playlistJson], a Playlist as JSON. */
    fun navigateToPlaylist(navController: NavController, playlistJson: String) {
        val args = Bundle()
        args.putString("playlist", playlistJson)
        navController.navigate(R.id.playlistFragment, args)
    }

    fun navigate(navController: NavController, playlistJson: String) = navigateToPlaylist(navController, playlistJson)

    /** The member's own class lists. */
    fun navigateToPlaylists(navController: NavController) = navController.navigate(R.id.customPlaylistFragment)

    fun openMyClassLists(navController: NavController) = navigateToPlaylists(navController)

    /** A program's page: video playlist [playlistId] at section [sectionName], filtered by [filterTag]. */
    fun navigateToSection(navController: NavController, playlistId: String, sectionName: String, filterTag: String) {
        val args = Bundle()
        args.putString("playlistId", playlistId)
        args.putString("sectionName", sectionName)
        args.putString("filterTag", filterTag)
        navController.navigate(R.id.playlistDetailFragment, args)
    }

    fun segmentTrackingProgramClicked(navController: NavController, playlistId: String, sectionName: String? = null) =
        navigateToSection(navController, playlistId, sectionName ?: "", "")

    fun openPrograms(navController: NavController) = openProgram(navController, "")

    /** The programs screen, opened at the programs titled [title] when given. */
    fun openProgram(navController: NavController, title: String) {
        val args = Bundle()
        args.putString("title", title)
        navController.navigate(R.id.programsFragment, args)
    }

    // endregion

    // region Articles and recipes

    /** A recipe page; [url] is the post's path. */
    fun openNutrition(navController: NavController, url: String) {
        val args = Bundle()
        args.putString("postId", url)
        navController.navigate(R.id.nutritionDetailsFragment, args)
    }

    fun openNutritionUrl(navController: NavController, url: String) = openNutrition(navController, url)

    fun navigateToRecipe(navController: NavController, url: String) = openNutrition(navController, url)

    fun openContent(navController: NavController, url: String) = openNutrition(navController, url)

    /** The cast expanded controller's recipe page for post [url]. */
    fun openNutritionDetail(navController: NavController, url: String) = openNutrition(navController, url)

    /** A lifestyle article; [url] is the post's path. */
    fun openLifestyle(navController: NavController, url: String) {
        val args = Bundle()
        args.putString("postId", url)
        navController.navigate(R.id.lifeStyleDetailFragment, args)
    }

    fun open(navController: NavController, url: String) = openLifestyle(navController, url)

    fun openPost(navController: NavController, url: String) = openLifestyle(navController, url)

    fun navigateToLifestyle(navController: NavController, url: String) = openLifestyle(navController, url)

    fun openUrl(navController: NavController, url: String) = openLifestyle(navController, url)

    /** The cast expanded controller's article page for post [url]. */
    fun openDetail(navController: NavController, url: String) = openLifestyle(navController, url)

    /** An in-app web page at [url] titled [title]. */
    fun openUrl(navController: NavController, title: String, url: String) {
        val args = Bundle()
        args.putString("url", url)
        args.putString("title", title)
        navController.navigate(R.id.webViewFragment, args)
    }

    /**
     * A link to the app's content (https://app.example/{type}/{id or path}): opens its screen and answers true.
     * Any other link opens in an app that shows it, if one does; false when nothing could open it.
     */
    fun handleLink(context: Context, navController: NavController, link: String): Boolean {
        val json = DeepLinkProcessor.parseDeepLink(link)
        val type = json.optString("type")
        when {
            type == "classes" && json.optString("id").isNotBlank() -> openClass(navController, json.getString("id"))
            type == "nutrition" && json.has("url") -> openNutrition(navController, json.getString("url"))
            type == "lifestyle" && json.has("url") -> openLifestyle(navController, json.getString("url"))
            else -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(context.packageManager) == null) return false
                context.startActivity(intent)
            }
        }
        return true
    }

    fun openLink(context: Context, navController: NavController, link: String): Boolean =
        handleLink(context, navController, link)

    // endregion

    // region Account

    /** The member's library, opened at section [identifier] when given (e.g. "MY ACHIEVEMENTS"). */
    fun openProfile(navController: NavController, identifier: String? = null) {
        val args = Bundle()
        args.putString("identifier", identifier)
        navController.navigate(R.id.profileFragment, args)
    }

    fun openMyMwh(navController: NavController, section: String) = openProfile(navController, section)

    fun openAccount(navController: NavController) = navController.navigate(R.id.profileSettingFragment)

    fun openSettings(navController: NavController) = openAccount(navController)

    fun openReferAFriend(navController: NavController) = navController.navigate(R.id.referralFragment)

    fun openPersonalInformation(navController: NavController) = navController.navigate(R.id.personalInfoFragment)

    fun openChangePassword(navController: NavController) = navController.navigate(R.id.changePasswordFragment)

    fun openBillingAndMembership(navController: NavController) =
        navController.navigate(R.id.billingSubscriptionFragment)

    /** Back to the home tab, clearing what was opened above it. */
    fun openHome(navController: NavController) {
        navController.navigate(R.id.heroHomeFragment, null, navOptions {
            popUpTo(navController.graph.startDestinationId) { inclusive = true }
        })
    }

    fun navigateHome(navController: NavController) = openHome(navController)

    fun openLogin(navController: NavController) = navController.navigate(R.id.loginFragment)

    fun openRegistration(navController: NavController) = navController.navigate(R.id.registrationFragment)

    /** Opens the device's mail app (to read the password-reset mail); nothing when there is none. */
    fun goToEmail(navController: NavController) {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            navController.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    // endregion

    // region Paywall

    /** The paywall; [screenType] says why it opens (GATED_CONTENT, SUBSCRIPTION_EXPIRED, DEEPLINK, REGISTRATION ...). */
    fun route(navController: NavController, screenType: String = "GATED_CONTENT") {
        val args = Bundle()
        args.putString("screenType", screenType)
        navController.navigate(R.id.subscriptionOptionsFragment, args)
    }

    fun openRoute(navController: NavController, screenType: String) = route(navController, screenType)

    fun openGatedRoute(navController: NavController, screenType: String) = route(navController, screenType)

    fun openPaywall(navController: NavController, screenType: String) = route(navController, screenType)

    fun showPaywall(navController: NavController, screenType: String) = route(navController, screenType)

    fun routeDeepLink(navController: NavController, screenType: String) = route(navController, screenType)

    fun openGatedContent(navController: NavController, screenType: String) = route(navController, screenType)

    fun openGate(navController: NavController, screenType: String) = route(navController, screenType)

    fun navigateToUpsell(navController: NavController, screenType: String) = route(navController, screenType)

    fun openSubscription(navController: NavController, screenType: String) = route(navController, screenType)

    /** The paywall's first action: sign in. */
    fun navigatePrimary(navController: NavController) = openLogin(navController)

    /** The paywall's second action: create an account. */
    fun navigateSecondary(navController: NavController) = openRegistration(navController)

    // endregion

    /** The router the screens call on the class itself. */
    companion object : DeepLinkRouter()
}

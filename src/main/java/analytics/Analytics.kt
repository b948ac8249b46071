package analytics

import androidx.navigation.NavController
import app.router.DeepLinkRouter

/** Opening content from a list: the video page of the tapped class. */
object Analytics {
    /** Opens class [videoId] of type [videoType] (a VideoType value) through [router]. */
    @JvmStatic
    @JvmOverloads
    fun openVideo(router: DeepLinkRouter, navController: NavController, videoId: String, videoType: Int? = null) {
        if (videoType != null) router.openClass(navController, videoId, videoType) else router.openVideo(navController, videoId)
    }
}

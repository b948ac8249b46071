/*
 * Sends a tapped list item to the matching screen through the fragment's nav controller, which it
 * reaches by casting the controller's adapterCallbacks to PlaylistDetailFragment.
 */
package app.playlistdetail

import androidx.navigation.fragment.NavHostFragment
import analytics.Analytics
import com.zenvevio.data.CategoryType
import com.zenvevio.data.Post
import com.zenvevio.playlistdetail.PlaylistDetailController
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import app.router.DeepLinkRouter

// Item click handlers of the playlist detail list: kind 0 opens a post, any other kind opens a video by id

class PlaylistDetailAction(
    val controller: PlaylistDetailController,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than a Post.
                val post = arg as Post
                val fragment = controller.adapterCallbacks as PlaylistDetailFragment
                fragment.getAnalyticsScreen()
                val navHost = NavHostFragment.findNavController(fragment)
                // A free post opens directly; a null isFree counts as not free because the test is
                // == true.
                if (post.isFree == true) {
                    // Nutrition posts go to the nutrition route and all others to the generic URL
                    // route; a null url is passed as an empty string.
                    if (post.category == CategoryType.NUTRITION.category) {
                        DeepLinkRouter.openNutritionUrl(navHost, post.url ?: "")
                    } else {
                        DeepLinkRouter.openUrl(navHost, post.url ?: "")
                    }
                } else if (post.isGuest == false && post.hasAccess) {
                    if (post.category == CategoryType.NUTRITION.category) {
                        DeepLinkRouter.openNutritionUrl(navHost, post.url ?: "")
                    } else {
                        DeepLinkRouter.openUrl(navHost, post.url ?: "")
                    }
                } else {
                    // Signed-in users without access see the expired screen, guests the gated one
                    DeepLinkRouter.openGatedContent(
                        navHost,
                        if (post.isGuest != false) "GATED_CONTENT" else "SUBSCRIPTION_EXPIRED"
                    )
                }
            }
            else -> {
                // Any kind other than 0 expects a nullable Long id, which goes to
                // Analytics.openVideo as text together with the screen name and the nav
                // controller.
                val postId = arg as Long?
                val fragment = controller.adapterCallbacks as PlaylistDetailFragment
                Analytics.openVideo(
                    fragment.getAnalyticsScreen(),
                    NavHostFragment.findNavController(fragment),
                    postId.toString()
                )
            }
        }
    }
}

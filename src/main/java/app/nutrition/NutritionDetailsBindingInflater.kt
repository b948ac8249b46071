/*
 * Inflates the nutrition details layout and builds its binding by finding each required child by
 * id in a fixed order. Nested bindings for the comments, error overlay and hidden include are
 * created as soon as their views are found. The lookups are nested, so the first missing view
 * stops the chain and its id is reported in an exception. The object can also be passed wherever a
 * LayoutInflater-to-binding function is expected.
 */
package app.nutrition

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding
import com.zenvevio.nutrition.R
import app.binding.CommentsBinding
import com.zenvevio.nutrition.databinding.FragmentNutritionDetailsBinding

object NutritionDetailsBindingInflater : (LayoutInflater) -> FragmentNutritionDetailsBinding {
    /**
     * Delegates to inflate, so calling the object directly and calling inflate behave the same.
     */
    override fun invoke(p1: LayoutInflater): FragmentNutritionDetailsBinding = inflate(p1)
    fun inflate(inflater: LayoutInflater): FragmentNutritionDetailsBinding {
        // The view has no parent and is not attached, so attaching it is left to the caller.
        val root = inflater.inflate(R.layout.fragment_nutrition_details, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.banner_img
        val bannerImg = ViewBindings.findChildViewById<ImageView>(root, R.id.banner_img)
        if (bannerImg != null) {
            // missingId moves forward just before each lookup. For example, if banner_img exists
            // but comments_view does not, the error names comments_view.
            missingId = R.id.comments_view
            val commentsView = ViewBindings.findChildViewById<View>(root, R.id.comments_view)
            if (commentsView != null) {
                val commentsBinding = CommentsBinding.bindCommentsView(commentsView)
                missingId = R.id.error_overlay
                val errorOverlay = ViewBindings.findChildViewById<View>(root, R.id.error_overlay)
                if (errorOverlay != null) {
                    val errorStateBinding = ErrorStateBinding.bind(errorOverlay)
                    missingId = R.id.hide_view
                    val hideView = ViewBindings.findChildViewById<View>(root, R.id.hide_view)
                    if (hideView != null) {
                        val includedLayoutBinding = IncludedLayoutBinding.bind(hideView)
                        missingId = R.id.media_button
                        val mediaRouteButton = ViewBindings.findChildViewById<MediaRouteButton>(root, R.id.media_button)
                        if (mediaRouteButton != null) {
                            missingId = R.id.pager
                            val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
                            if (pager != null) {
                                // The root is cast to ConstraintLayout, so a layout whose root is
                                // another type fails with ClassCastException.
                                return FragmentNutritionDetailsBinding(
                                    root as ConstraintLayout,
                                    bannerImg,
                                    commentsBinding,
                                    errorStateBinding,
                                    includedLayoutBinding,
                                    mediaRouteButton,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:type/name" form of the missing id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

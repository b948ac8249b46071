package com.zenvevio.nutrition.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import app.binding.CommentsBinding
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding

/**
 * The views of the recipe page (layout fragment_nutrition_details), as app.nutrition.NutritionDetailsBindingInflater
 * looks them up: the back button (banner_img), the comments sheet, the empty/error panel, the loading panel, the
 * cast button and the recipe's pager.
 */
class FragmentNutritionDetailsBinding(
    private val rootView: ConstraintLayout,
    val bannerImg: ImageView,
    val commentsSheet: CommentsBinding,
    val header: ErrorStateBinding,
    val body: IncludedLayoutBinding,
    val mediaRouteButton: MediaRouteButton,
    val vpDetails: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

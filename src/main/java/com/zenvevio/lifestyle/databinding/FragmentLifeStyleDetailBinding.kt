package com.zenvevio.lifestyle.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.CommentsBinding
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding

/**
 * The views of the lifestyle post page (layout fragment_life_style_detail), as
 * app.ui.lambdas.LifeStyleDetailBindingInflater looks them up: the back button, the comments sheet, the
 * empty/error panel, the post's list and the loading panel.
 */
class FragmentLifeStyleDetailBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageView,
    val commentsLayout: CommentsBinding,
    val emptyLayout: ErrorStateBinding,
    val recyclerView: RecyclerView,
    val loadingLayout: IncludedLayoutBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

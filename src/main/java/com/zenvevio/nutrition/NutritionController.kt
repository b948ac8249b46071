/*
 * Builds the Epoxy list for a nutrition posts tab from the tab position and the current
 * NutritionViewState. buildModels adds an optional featured-post carousel and one row per recipe
 * post. It adds a full-width loader row while fewer posts are loaded than the reported total, and
 * a pagination error suppresses all rows. Click and visibility callbacks go through static
 * companion functions that cast the adapter callbacks to NutritionPostsFragment, which then opens
 * post URLs or asks its view model for the next page.
 */
package com.zenvevio.nutrition

import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.Typed2EpoxyController
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.Post
import app.epoxy.models.FeaturedPostHolder
import app.epoxy.models.FeaturedPostViewModel
import app.epoxy.models.LoadingHolder
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.PageIndicatorCarouselModel
import app.epoxy.models.PostModel
import app.epoxy.models.PostViewHolder
import app.nutrition.NutritionPostsListener as NutritionAdapterCallbacks
import app.nutrition.NutritionPostsFragment
import app.nutrition.NutritionViewState
import app.nutrition.PaginationError

class NutritionController(
    private val adapterCallbacks: NutritionAdapterCallbacks
) : Typed2EpoxyController<Int, NutritionViewState>() {

    private fun addLoader() {
        LoadingViewModel().apply {
            id("LoaderView")
            // Paging is driven from here: each visibility change of the loader row is passed to
            // onLoaderBound.
            onVisibilityStateChanged { model, view, visibilityState ->
                onLoaderBound(this@NutritionController, model as LoadingViewModel, view as LoadingHolder, visibilityState)
            }
            // firstArgument returns totalSpanCount, so the loader fills the whole row, for example
            // both spans of a two-column grid.
            spanSizeOverride { totalSpanCount, position, itemCount ->
                firstArgument(totalSpanCount, position, itemCount)
            }
        }.addTo(this)
    }

    private fun addNutritionFeaturedPosts(posts: List<Post>?, position: Int) {
        if (!posts.isNullOrEmpty()) {
            PageIndicatorCarouselModel().apply {
                id("PageIndicatorCarousel")
                val models = posts.map { post ->
                    FeaturedPostViewModel().apply {
                        // The id joins post id, title and tab position, so post 7 titled Soup at
                        // position 2 gives 7Soup2.
                        id("${post.id}${post.title}$position")
                        this.post = post
                        val listener = OnModelClickListener<FeaturedPostViewModel, FeaturedPostHolder> { model, holder, clickedView, clickedPosition ->
                            onFeaturedPostClick(this@NutritionController, model, holder, clickedView, clickedPosition)
                        }
                        this.clickListener = WrappedEpoxyModelClickListener(listener)
                    }
                }
                this.models = models
            }.also {
                this.add(it)
            }
        }
    }

    private fun addNutritionRecipePosts(posts: List<Post>) {
        posts.forEach { post ->
            PostModel().apply {
                // Recipe ids end in a fixed Nutrition suffix instead of the position, which keeps
                // them distinct from featured ids for the same post.
                id("${post.id}${post.title}Nutrition")
                this.post = post
                setClickListener(OnModelClickListener<PostModel, PostViewHolder> { model, holder, clickedView, clickedPosition ->
                    onRecipePostClick(this@NutritionController, model, holder, clickedView, clickedPosition)
                })
            }.addTo(this@NutritionController)
        }
    }

    override fun buildModels(position: Int, data: NutritionViewState?) {
        // A PaginationError returns before any model is added, so the list is built empty for that
        // state.
        data?.takeIf { it.isError is PaginationError }?.run {
            return@buildModels
        }
        data?.let {
            val orDefault = it.total ?: 0
            val featuredPosts = it.featuredPosts
            if (!featuredPosts.isNullOrEmpty()) {
                addNutritionFeaturedPosts(featuredPosts, position)
            }
            addNutritionRecipePosts(it.posts)
            val orDefault2 = it.size ?: 0
            // The loader appears while more posts exist than are loaded: size 20 with total 45
            // adds it, while size 45 does not. A missing size or total counts as 0.
            if (orDefault2 < orDefault) {
                addLoader()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRecipePostClick(
            nutritionController: NutritionController,
            postModel: PostModel,
            postViewHolder: PostViewHolder,
            view: View?,
            i: Int
        ) {
            // Requires adapterCallbacks to be a NutritionPostsFragment; any other implementation
            // makes this cast throw ClassCastException.
            val postsFragment = nutritionController.adapterCallbacks as NutritionPostsFragment
            postsFragment.openPostUrl(postModel.post)
        }

        @JvmStatic
        fun onLoaderBound(
            nutritionController: NutritionController,
            loadingViewModel: LoadingViewModel,
            loadingHolder: LoadingHolder,
            i: Int
        ) {
            // The next page is asked for when the loader row becomes visible (visibility state 0). Tab 0
            // pages without a category; every other tab pages within its category.
            if (i == 0) {
                val nutritionViewModel =
                    (nutritionController.adapterCallbacks as NutritionPostsFragment).nutritionViewModel
                if (nutritionViewModel.tabPosition == 0) {
                    nutritionViewModel.search(null)
                } else {
                    nutritionViewModel.search(nutritionViewModel.categoryKey)
                }
            }
        }

        @JvmStatic
        fun firstArgument(i: Int, i2: Int, i3: Int): Int {
            // Only the first argument is used; the position and item count are ignored.
            return i
        }

        @JvmStatic
        fun onFeaturedPostClick(
            nutritionController: NutritionController,
            featuredPostViewModel: FeaturedPostViewModel,
            featuredPostHolder: FeaturedPostHolder,
            view: View?,
            i: Int
        ) {
            val postsFragment = nutritionController.adapterCallbacks as NutritionPostsFragment
            // This has the same cast requirement as onRecipePostClick and opens the featured
            // model's post.
            postsFragment.openPostUrl(featuredPostViewModel.post)
        }
    }
}

/*
 * Turns an adapter position and a LifeStyleViewState into Epoxy models: an optional featured-post
 * carousel, one row per post, and a trailing loader while fewer posts are loaded than the total.
 * Row clicks and the loader's visibility callback reach back into the owning fragment, so
 * adapterCallbacks must be a LifeStylePostsFragment or those casts throw. Clicks open the post URL
 * through DeepLinkRouter with the fragment's nav controller, and the loader asks the fragment's
 * view model for the next page.
 */
package com.zenvevio.lifestyle

import com.airbnb.epoxy.Typed2EpoxyController
import com.zenvevio.data.Post
import app.router.DeepLinkRouter
import app.epoxy.models.FeaturedPostViewModel as FeaturedPostViewModel_
import app.epoxy.models.LoadingViewModel as LoadingViewModel_
import app.epoxy.models.PageIndicatorCarouselModel as PageIndicatorCarouselModel_
import app.epoxy.models.PostModel as PostModel_
import app.hilt.fragment.StateMarker as LifeStyleCallbacks
import app.hilt.fragment.LifeStylePostsFragment
import app.hilt.fragment.LifeStyleViewState
import app.hilt.fragment.PaginationError
import androidx.navigation.fragment.NavHostFragment

class LifeStyleController(
    private val adapterCallbacks: LifeStyleCallbacks
) : Typed2EpoxyController<Int, LifeStyleViewState?>() {


    override fun buildModels(position: Int, viewState: LifeStyleViewState?) {

        when {
            // A null viewState also has null posts, so it stops here and nothing is built; below
            // this point viewState is non-null.
            viewState?.posts.isNullOrEmpty() -> return
            viewState?.isError is PaginationError -> return
        }
        // A missing total counts as 0, which keeps the loader off.
        val totalPosts = viewState?.total ?: 0


        if (!viewState?.featuredPosts.isNullOrEmpty()) {
            addFeaturedPostsCarousel(viewState?.featuredPosts.orEmpty(), position)
        }

        addPostList(viewState?.posts.orEmpty())


        // Example: size 20 with total 45 adds the loader; size 45, or a total of 0, adds none.
        if ((viewState?.size ?: 0) < totalPosts) {
            addLoader()
        }
    }


    private fun addFeaturedPostsCarousel(featuredPosts: List<Post>?, adapterPosition: Int) {
        // Only the first position gets the carousel, even when featured posts exist.
        if (adapterPosition == 0 && !featuredPosts.isNullOrEmpty()) {
            // Carousel item ids append "lifestyle", so a post shown both here and in the list gets
            // two different model ids.
            add(
                PageIndicatorCarouselModel_().id("FeaturedPosts")
                    .models(featuredPosts.map { post ->
                        FeaturedPostViewModel_()
                            .id("${post.id}${post.title}lifestyle")
                            .post(post)
                            .clickListener { model, _, _, _ ->
                                val clickedPost = model.post()
                                val fragment = adapterCallbacks as LifeStylePostsFragment
                                // opening a post needs an initialised router
                                fragment.router
                                DeepLinkRouter.open(
                                    NavHostFragment.findNavController(fragment),
                                    clickedPost.url.toString()
                                )
                            }

                    }
                    )
            )
        }
    }


    private fun addLoader() {
        add(
            LoadingViewModel_()
                .id("LifeStylePaginationLoader")
                .onVisibilityStateChanged { _, _, visibilityState ->
                    if (visibilityState == 0) {
                        // Only a visibility state of 0 triggers a load; tab 0 loads without a
                        // category, and other tabs pass the view model's category.
                        val viewModel = (adapterCallbacks as LifeStylePostsFragment).viewModel
                        if (viewModel.tabPosition == 0) {
                            viewModel.loadPage(null)
                        } else {
                            viewModel.loadPage(viewModel.category)
                        }
                    }
                }
        )
    }

    private fun addPostList(postList: List<Post>) {
        postList.forEach { post ->
            add(
                PostModel_()
                    .id("${post.id}${post.title}")
                    .also { it.post = post }
                    .setClickListener { model, _, _, _ ->
                        val clickedPost = model.post
                        val fragment = adapterCallbacks as LifeStylePostsFragment
                        // opening a post needs an initialised router
                        fragment.router
                        DeepLinkRouter.open(
                            NavHostFragment.findNavController(fragment),
                            clickedPost.url.toString()
                        )
                    }
            )
        }
    }


}

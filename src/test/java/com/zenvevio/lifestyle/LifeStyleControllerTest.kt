/*
 * Builds LifeStyleController rows for a tab and a view state that holds one featured post and two
 * others, then compares the classes of the models the adapter ends up with. The tab index decides
 * whether the featured carousel appears. Comparing total with size decides whether a loading row
 * follows the posts. The main looper is idled after setData so the adapter's models are in place
 * before they are read.
 */
package com.zenvevio.lifestyle

import app.epoxy.models.FeaturedPostViewModel
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.PageIndicatorCarouselModel
import app.epoxy.models.PostModel
import app.hilt.fragment.LifeStyleViewState
import app.hilt.fragment.StateMarker
import com.zenvevio.data.Post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The rows of a lifestyle tab: featured posts in a carousel on the first tab, the rest as cards, then the loader. */
@RunWith(RobolectricTestRunner::class)
class LifeStyleControllerTest {

    private val featured = Post(id = 1, title = "Featured", isFeatured = true)
    private val rest = listOf(Post(id = 2, title = "Two", isFeatured = false), Post(id = 3, title = "Three", isFeatured = false))

    /**
     * size is always rest.size, which is 2, so any total above 2 means more posts remain to be
     * paged.
     */
    private fun rows(tab: Int, total: Int): List<Any> {
        val controller = LifeStyleController(object : StateMarker {})
        controller.setData(tab, LifeStyleViewState(featuredPosts = listOf(featured), posts = rest, isLoading = null, total = total, size = rest.size))
        ShadowLooper.idleMainLooper()
        return controller.adapter.copyOfModels.map { it.javaClass }
    }

    @Test
    fun firstTabShowsTheFeaturedCarouselThenThePostsThenTheLoaderWhileMoreArePaged() {
        assertEquals(
            listOf(PageIndicatorCarouselModel::class.java, PostModel::class.java, PostModel::class.java, LoadingViewModel::class.java),
            rows(tab = 0, total = 5),
        )
    }

    @Test
    fun otherTabsShowNoCarouselAndNoLoaderOnceAllPostsAreLoaded() {
        // Tab 1 gets no carousel, and a total of 2 equals the two loaded posts, so no loading row
        // is added.
        assertEquals(listOf(PostModel::class.java, PostModel::class.java), rows(tab = 1, total = 2))
    }

    @Test
    fun theCarouselHoldsTheFeaturedPosts() {
        val controller = LifeStyleController(object : StateMarker {})
        controller.setData(0, LifeStyleViewState(featuredPosts = listOf(featured), posts = rest, isLoading = null, total = 2, size = 2))
        ShadowLooper.idleMainLooper()
        val carousel = controller.adapter.copyOfModels.first() as PageIndicatorCarouselModel
        // Each carousel model wraps one post, and the carousel holds only the featured post, none
        // of the regular ones.
        assertEquals(listOf(featured), carousel.models.map { (it as FeaturedPostViewModel).post })
    }
}

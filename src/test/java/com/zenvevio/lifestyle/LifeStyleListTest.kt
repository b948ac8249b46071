/*
 * Builds the lifestyle category and list view models against a ReplacementServer, with
 * ContentServices supplying the network clients and stored credentials. It runs the main looper
 * until their state settles. One test reads the tab titles. One stops the server first to reach
 * the error state. One loads a tab's posts as a member without a subscription and checks the
 * category, the counts and the access flags.
 */
package com.zenvevio.lifestyle

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import com.zenvevio.contentstack.mapper.LifestyleCategoryListDtoLifeStyleResults
import com.zenvevio.contentstack.mapper.SubCategoryListDtoToSubCategoryResult
import com.zenvevio.data.State
import io.sentry.zzdd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer

/** The lifestyle tab's view models as the view-model factory builds them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LifeStyleListTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        // ContentServices.build reads ServerSettings, so the base URL has to be set before any
        // view model is built.
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun categoriesOfTheLifestylePageBecomeTheTabs() {
        // No load call is made here; the fetch starts without one, and awaitMain only runs the
        // main looper until the state settles.
        val viewModel = LifeStyleCategoryViewModel(zzdd(ContentServices.build(), 4, SubCategoryListDtoToSubCategoryResult()))

        // INITIAL and LOADING are both excluded, so the wait ends on success or on error, and the
        // next line tells which.
        ContentServices.awaitMain { viewModel.state.value.viewState != State.LOADING && viewModel.state.value.viewState != State.INITIAL }

        assertEquals(State.SUCCESS, viewModel.state.value.viewState)
        // The first tab, "All", lists the posts of every sub-category.
        assertEquals(listOf("All", "Mindset", "Sleep"), viewModel.state.value.subCategories?.map { it.title })
    }

    @Test
    fun categoriesThatCannotBeFetchedGiveTheErrorAndItsMessage() {
        // The server is stopped before anything is built, so every request fails to connect.
        server.stop()
        val viewModel = LifeStyleCategoryViewModel(zzdd(ContentServices.build(), 4, SubCategoryListDtoToSubCategoryResult()))

        ContentServices.awaitMain { viewModel.state.value.viewState == State.ERROR }

        assertTrue(viewModel.state.value.subCategories.isNullOrEmpty())
        assertFalse(viewModel.state.value.message.isNullOrEmpty())
    }

    @Test
    fun aTabsPostsAreItsSubCategorysWithTheLockFlagsOfANonSubscriber() {
        val context = RuntimeEnvironment.getApplication()
        // subscribed = false stores has_active_licence as false, which is the flag the mapper
        // reads.
        val handler = TaggedHandler(ContentServices.build(), 14, LifestyleCategoryListDtoLifeStyleResults(ContentServices.credentials(context, subscribed = false)))
        // The saved state selects tab 1 and the Sleep sub-category under the keys the view model
        // reads.
        val viewModel = LifeStyleViewModel(SavedStateHandle(mapOf("KEY_TAB_POSITION" to 1, "KEY_POST_CATEGORY" to "Sleep")), handler)

        // A null isLoading marks a finished load, whether it succeeded or not, so isError is
        // checked next.
        ContentServices.awaitMain { viewModel.state.value.isLoading == null }

        val state = viewModel.state.value
        assertNull(state.isError)
        assertTrue(state.posts.isNotEmpty())
        assertTrue(state.posts.all { it.category == "Lifestyle" })
        // The content search gives no featured posts; each post is one of the rest.
        assertTrue(state.featuredPosts.isEmpty())
        assertEquals(state.posts.size, state.size)
        // A member without a subscription has access to no post; the paid ones show the lock.
        assertTrue(state.posts.none { it.hasAccess })
        assertTrue(state.posts.any { it.isFree == false })
    }
}

/*
 * Builds the nutrition category and list view models by hand against a ReplacementServer started
 * for each test. ContentServices supplies the clients, the stored credentials and the main-looper
 * waits. The tests read the category tabs, the first tab's posts from the content search, and the
 * guard that ignores a further search while a page is loading. They also check that FilteredFlow
 * drops blank queries. NoPlayback fills the VideoSource slot and throws on any call.
 */
package com.zenvevio.nutrition

import androidx.lifecycle.SavedStateHandle
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import app.data.VideoSource
import app.hilt.fragment.FilteredFlow
import app.nutrition.NutritionLoadState
import com.zenvevio.contentstack.mapper.NutritionCategoryListDtoToNutritionResults
import com.zenvevio.contentstack.mapper.PostDetailsDtoToNutritionDetailsResult
import com.zenvevio.contentstack.mapper.SearchResponseDataDtoToSearchResult
import com.zenvevio.contentstack.mapper.SubCategoryListDtoToSubCategoryResult
import com.zenvevio.data.State
import com.zenvevio.lifestyle.ContentServices
import io.sentry.zzdd
import io.sentry.zzdh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** The nutrition tab's view models as the view-model factory builds them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class NutritionListTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun categoriesOfTheNutritionPageBecomeTheTabs() {
        val viewModel = NutritionCategoryViewModel(zzdd(ContentServices.build(), 4, SubCategoryListDtoToSubCategoryResult()))

        // This waits only for SUCCESS, so a failed fetch shows up as awaitMain's timed-out error
        // after ten seconds rather than as an assertion.
        ContentServices.awaitMain { viewModel.categoryResultFlow.value.viewState == State.SUCCESS }

        assertEquals(listOf("All", "Breakfast", "Dinner"), viewModel.categoryResultFlow.value.subCategories?.map { it.title })
    }

    @Test
    fun theFirstTabsRecipePostsComeFromTheContentSearch() {
        // Tab 0 with no category name is the first tab, All.
        val viewModel = nutritionViewModel(tab = 0, category = "")

        ContentServices.awaitMain { viewModel.state.value.isLoading == null }

        val state = viewModel.state.value
        assertNull(state.isError)
        assertTrue(state.posts.isNotEmpty())
        assertTrue(state.posts.all { it.category == "Nutrition" })
        assertEquals(state.posts.size, state.size)
        // A null total counts as 0, so this holds only if the total covers at least the posts
        // already loaded.
        assertTrue((state.total ?: 0) >= state.posts.size)
    }

    @Test
    fun aFurtherPageIsNotAskedWhileOneIsLoading() {
        val viewModel = nutritionViewModel(tab = 0, category = "")
        ContentServices.awaitMain { viewModel.state.value.isLoading == null }

        // search(null) asks for the next page and sets LOADING_PAGE at once, before any network
        // result arrives.
        viewModel.search(null)
        assertEquals(NutritionLoadState.LOADING_PAGE, viewModel.state.value.isLoading)
        val before = viewModel.state.value
        // This second call comes while LOADING_PAGE is set, and assertEquals compares the whole
        // state with the one taken before it.
        viewModel.search(null)

        assertEquals(before, viewModel.state.value)
    }

    @Test
    fun emptyAndBlankQueriesAreNotSearched() = runBlocking {
        // Empty, blank and space-only strings are fed in; toList collects whatever FilteredFlow
        // lets through.
        val queries = FilteredFlow(flowOf("", "  ", "soup", " "), 4).toList()

        assertEquals(listOf<Any?>("soup"), queries)
    }

    /**
     * Each call builds a new set of clients and stores non-subscriber credentials, which all the
     * mappers share.
     */
    private fun nutritionViewModel(tab: Int, category: String): NutritionViewModel {
        val context = RuntimeEnvironment.getApplication()
        val credentials = ContentServices.credentials(context, subscribed = false)
        val services = ContentServices.build()
        // The two TaggedHandler slots get separate instances built with the same arguments.
        return NutritionViewModel(
            zzdd(services, 7, NutritionCategoryListDtoToNutritionResults(credentials)),
            zzdh(Dispatchers.IO, services, SearchResponseDataDtoToSearchResult(credentials), 7),
            TaggedHandler(services, 15, PostDetailsDtoToNutritionDetailsResult(credentials)),
            SavedStateHandle(mapOf("KEY_TAB_POSITION" to tab, "KEY_POST_CATEGORY" to category)),
            TaggedHandler(services, 15, PostDetailsDtoToNutritionDetailsResult(credentials)),
            NoPlayback,
        )
    }

    /** The list pages play no video. */
    private object NoPlayback : VideoSource {
        /**
         * error() throws IllegalStateException, so any call here means the list pages reached
         * playback.
         */
        override suspend fun getPlaybackUrl(videoType: com.zenvevio.data.VideoType, videoId: Int) = error("unused")
        override suspend fun submitPurchaseReceipt(request: com.zenvevio.endeavor.data.request.PurchaseReceiptRequest) = error("unused")
        override suspend fun loadVideos() = error("unused")
        override suspend fun isOffline() = error("unused")
    }
}

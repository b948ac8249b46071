/*
 * Builds VideoFilterViewModel against a ReplacementServer started for each test, using real
 * credential storage and analytics logging, and watches categoriesStateFlow. The first test checks
 * the state before loading and the category list once it has loaded. The second test selects a
 * class-type filter and sets the duration range to its default. It then collects eventsFlow while
 * applyFilters runs, to see which selections are passed on. A range counts as selected only once
 * it moves away from DEFAULT_DURATION_LIST.
 */
package com.zenvevio.filter

import android.content.Context
import android.net.ConnectivityManager
import app.analytics.AnalyticsLogger
import app.browse.BrowseTestSupport.awaitState
import app.browse.BrowseTestSupport.contentServices
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import auth.CredentialsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvevio.contentstack.mapper.VideoFilterListDtoToVideoFiltersResult
import com.zenvevio.data.DEFAULT_DURATION_LIST
import com.zenvevio.data.VideoFilter
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** The Explore filter panel's view model: categories from the content service, selecting, ranges, applying. */
@RunWith(RobolectricTestRunner::class)
class VideoFilterViewModelTest {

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

    private fun viewModel(): VideoFilterViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The credentials and the analytics logger are real instances over the test application's
        // preferences and system services.
        return VideoFilterViewModel(
            TaggedHandler(contentServices(), 18, VideoFilterListDtoToVideoFiltersResult()),
            CredentialsManager(context.getSharedPreferences("credentials", Context.MODE_PRIVATE)),
            AnalyticsLogger(FirebaseAnalytics.getInstance(context), context.getSystemService(ConnectivityManager::class.java)),
        )
    }

    @Test
    fun startsEmptyAndNotLoadingThenListsTheCategories() {
        val vm = viewModel()
        // This is read before any wait, so it is the state the view model starts with.
        val initial = vm.categoriesStateFlow.value
        assertFalse(initial.isLoading)
        assertNull(initial.error)
        assertTrue(initial.videoFilterList.isEmpty())

        val loaded = awaitState(vm.categoriesStateFlow) { it.videoFilterList.isNotEmpty() }
        assertEquals(listOf("Duration", "Class Type", "Body Part", "Category", "Creator"), loaded.videoFilterList.map { it.title })
        // single() fails unless Duration holds exactly one filter, and the cast fails unless that
        // filter is a range.
        val duration = loaded.videoFilterList[0].filters.single() as VideoFilter.RangeFilter
        assertEquals(45f, duration.maxRange)
    }

    /**
     * GlobalScope is a delicate API, so the opt-in is needed for the collector launched below.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aSelectedFilterIsAppliedAndARangeAtItsDefaultIsNot() {
        val vm = viewModel()
        val loaded = awaitState(vm.categoriesStateFlow) { it.videoFilterList.isNotEmpty() }
        val classType = loaded.videoFilterList.first { it.title == "Class Type" }
        val yoga = classType.filters.first { it.name == "Yoga" }
        val duration = loaded.videoFilterList.first { it.title == "Duration" }
        val range = duration.filters.single()

        // For a selector the range list is empty; the call marks Yoga as selected, as the
        // assertion below confirms.
        vm.updateFilterDuration(classType.id, yoga, emptyList())
        // Passing the default range leaves the duration filter unselected.
        vm.updateFilterDuration(duration.id, range, DEFAULT_DURATION_LIST)
        val state = vm.categoriesStateFlow.value
        assertTrue(state.videoFilterList.first { it.id == classType.id }.filters.first { it.name == "Yoga" }.isSelected)
        assertFalse(state.videoFilterList.first { it.id == duration.id }.filters.single().isSelected)

        val applied = mutableListOf<List<Pair<Long, VideoFilter>>>()
        // Dispatchers.Unconfined starts the collector at once on this thread. It is therefore
        // subscribed before applyFilters emits, and it receives the list before the assertion
        // runs.
        GlobalScope.launch(Dispatchers.Unconfined) { vm.eventsFlow.collect { applied += it } }
        vm.applyFilters()
        // Only Yoga is passed on; the duration range, left at its default, is not included.
        assertEquals(listOf(listOf(classType.id to "Yoga")), applied.map { list -> list.map { it.first to it.second.name } })

        // 10 to 30 differs from the default range, so the duration filter now counts as selected.
        vm.updateFilterDuration(duration.id, range, listOf(10f, 30f))
        assertTrue(vm.categoriesStateFlow.value.videoFilterList.first { it.id == duration.id }.filters.single().isSelected)
    }
}

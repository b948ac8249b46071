/*
 * Builds ExploreViewModel by hand against a ReplacementServer started for each test, then waits on
 * its viewState for settled states. The playlist and video sources are reflection proxies that
 * throw on any call made to them. Paging is checked by loading the first page, asking for the next
 * one, and comparing ids and the pagination counters. Filtering is checked by applying one
 * selector and reading the ranked titles and the total.
 */
package com.zenvevio.explore

import app.browse.BrowseTestSupport.awaitState
import app.browse.BrowseTestSupport.contentServices
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import app.data.PlaylistLoader
import app.data.VideoSearcher
import app.data.VideoSource
import app.endeavor.api.TestRepositories
import app.mapper.SearchMapper
import app.convert.DtoConverter
import com.zenvevio.contentstack.mapper.CreatorsQueryDataToCreatorsResult
import com.zenvevio.data.VideoFilter
import io.sentry.zzdd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** Explore's classes from the video search: first page, the next page, the applied filters. */
@RunWith(RobolectricTestRunner::class)
class ExplorePagingTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        // ServerSettings.baseUrl is global state, so it is set here before any view model or
        // repository reads it.
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun viewModel(): ExploreViewModel {
        // The repository comes from the test repository builder, tied to the Robolectric
        // application.
        val repository = TestRepositories.build(RuntimeEnvironment.getApplication()).repository
        // Explore shows no playlists, so their sources are never asked.
        val noPlaylists = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaylistLoader::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as PlaylistLoader
        // A java.lang.reflect.Proxy routes every interface method through the handler, even
        // equals, hashCode and toString, so each of those throws as well.
        val noVideos = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoSource::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as VideoSource
        // The arguments follow the constructor's order; the two zzdd arguments are built alike but
        // are separate instances.
        return ExploreViewModel(
            TaggedHandler(contentServices(), 13, CreatorsQueryDataToCreatorsResult()),
            VideoSearcher(repository, SearchMapper()),
            zzdd(repository, DtoConverter(24)),
            noPlaylists,
            noVideos,
            zzdd(repository, DtoConverter(24)),
        )
    }

    @Test
    fun theNextPageAdvancesAndAddsNoRowTwice() {
        val vm = viewModel()
        // A null loadingState together with a non-empty list marks the first page as finished.
        val first = awaitState(vm.viewState) { it.loadingState == null && it.videoList.isNotEmpty() }
        // Every class but the blog post, on one search page; its next page is page 1.
        assertEquals(10, first.videoList.size)
        assertEquals(0, first.pagination.currentPage)
        assertEquals(1, first.pagination.nextPage)

        // Asks for page 1; the wait below ends only once currentPage has moved to 1 and loading
        // has stopped.
        vm.loadNextPage()
        val next = awaitState(vm.viewState) { it.loadingState == null && it.pagination.currentPage == 1 }
        // There are 10 rows before and after the next page, all with distinct ids, so no row that
        // was already shown was added again.
        assertEquals(10, next.videoList.map { it.id }.distinct().size)
        assertEquals(10, next.videoList.size)
        // Page 1 was the last: no further page is asked for, so the loader row goes.
        assertEquals(next.pagination.currentPage, next.pagination.nextPage)
    }

    @Test
    fun appliedFiltersStartAgainFromTheFirstPage() {
        val vm = viewModel()
        awaitState(vm.viewState) { it.loadingState == null && it.videoList.isNotEmpty() }

        vm.applyFilters(listOf(1L to VideoFilter.SelectorVideoFilter("yoga", "Yoga", true)))
        // Waiting for exactly three rows skips the unfiltered states that are still in the flow.
        val filtered = awaitState(vm.viewState) { it.loadingState == null && it.videoList.size == 3 }
        // The index ranks by weight: 90, 80, 50.
        assertEquals(listOf("Sunrise Yoga Flow", "Vinyasa Intermediate", "Gentle Prenatal Yoga"), filtered.videoList.map { it.title })
        // totalVideos follows the filtered count, not the earlier unfiltered total.
        assertEquals(3, filtered.totalVideos)
        assertTrue(filtered.filterApplied.isNotEmpty())
    }
}

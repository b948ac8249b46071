/*
 * Runs SearchViewModel against the replacement server with real IO dispatching and waits on its
 * state flow with awaitState. One test moves from a one-word query to a blank one; the other sends
 * a two-word query. Each test builds its own repository after baseUrl points at that test's
 * server.
 */
package com.zenvevio.search

import app.browse.BrowseTestSupport.awaitState
import app.coroutines.TaggedHandler
import app.core.ServerSettings
import app.endeavor.api.TestRepositories
import app.mapper.SearchMapper
import com.zenvevio.search.viewmodel.SearchViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** The video search: a query's classes from the search service; a blank query shows none. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        // A fresh server for each test, with baseUrl pointed at it before any repository is built.
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aQueryFindsItsClassesAndABlankQueryNone() {
        val repository = TestRepositories.build(RuntimeEnvironment.getApplication()).repository
        val vm = SearchViewModel(Dispatchers.IO, TaggedHandler(repository, SearchMapper()))

        vm.setSearchQuery("Meditation")
        // awaitState gives back the first state that meets the condition, so the checks below see
        // the first non-empty result.
        val found = awaitState(vm.state) { it.videos.isNotEmpty() }
        // listOf compares element by element, so the server's order of results is part of the
        // check.
        assertEquals(listOf("Evening Wind-Down Meditation", "Breathwork Basics"), found.videos.map { it.title })
        assertEquals(null, found.error)

        // A query of spaces counts as blank: the state is expected to empty out with no error and
        // no loading.
        vm.setSearchQuery("   ")
        val blank = awaitState(vm.state) { it.videos.isEmpty() }
        assertTrue(blank.error == null && !blank.loading)
    }

    @Test
    fun aQueryOfTwoWordsFindsTheClassesOfThatTag() {
        val repository = TestRepositories.build(RuntimeEnvironment.getApplication()).repository
        val vm = SearchViewModel(Dispatchers.IO, TaggedHandler(repository, SearchMapper()))

        vm.setSearchQuery("Full Body")
        // Waiting on an error as well ends the wait early if the request fails, so the list
        // assertion reports the failure instead of timing out.
        val found = awaitState(vm.state) { it.videos.isNotEmpty() || it.error != null }
        assertEquals(listOf("Sunrise Yoga Flow", "HIIT Blast", "Vinyasa Intermediate", "Tabata Intervals"), found.videos.map { it.title })
    }
}

/*
 * Builds SectionDetailViewModel with a SavedStateHandle holding the navigation arguments
 * sectionName and sectionExId, then waits for its load from the replacement server. The title and
 * the four classes arrive only if the server matched the request path built from both arguments.
 */
package com.zenvevio.sectiondetail

import androidx.lifecycle.SavedStateHandle
import app.browse.BrowseTestSupport.awaitState
import app.core.ServerSettings
import app.data.PlaylistSectionDataSource
import app.endeavor.api.TestRepositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** A section's classes: the section and its bucket go into the request's path in their places. */
@RunWith(RobolectricTestRunner::class)
class SectionDetailViewModelTest {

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
    fun loadsTheSectionsBucket() {
        val repository = TestRepositories.build(RuntimeEnvironment.getApplication()).repository
        val vm = SectionDetailViewModel(
            PlaylistSectionDataSource(repository),
            SavedStateHandle(mapOf("sectionName" to "yoga", "sectionExId" to "yoga-journey")),
        )
        // loadingType turns null when loading ends, whether with data or with an error. The error
        // check comes first, so a failure reads as a failure.
        val state = awaitState(vm.state) { it.loadingType == null }
        assertEquals(null, state.error)
        assertEquals("21-Day Yoga Journey", state.title)
        assertEquals(4, state.videos.size)
        // All of the section's classes come in one page, and no further page is reported.
        assertFalse(state.pagination.moreDataAvailable)
    }
}

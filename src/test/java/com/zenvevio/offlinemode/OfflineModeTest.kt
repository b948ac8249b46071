/*
 * Signs a member in against a ReplacementServer and starts a real download through DownloadEngine.
 * It then watches the engine's download events until the class reports DOWNLOADED. After that it
 * checks that the reported progress for that class only rises to 100, and that isOffline from
 * OfflineModeViewModel comes to true. The base URL is set before the engine and the repositories
 * are built. Setup asserts that the sign-in succeeded, so a failed login stops the test before any
 * download.
 */
package com.zenvevio.offlinemode

import app.core.ServerSettings
import app.data.LoginUseCase
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import app.result.Success
import app.browse.BrowseTestSupport
import com.telrorix.shield.downloads.DownloadEngine
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer
import java.util.concurrent.CopyOnWriteArrayList

/** The offline-mode screen's downloads button and the download progress it rests on, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {

    private lateinit var server: ReplacementServer
    private lateinit var engine: DownloadEngine
    private lateinit var built: TestRepositories.Built

    @Before
    fun start() = runBlocking {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        engine = DownloadEngine(RuntimeEnvironment.getApplication())
        // The repositories are built around this same engine, so downloads started through them
        // report on engine.downloadEvents.
        built = TestRepositories.build(RuntimeEnvironment.getApplication(), engine)
        assertTrue(LoginUseCase(built.repository, LicenceMapper, built.session).login("ava@example.test", "yoga-rocks1") is Success)
    }

    @After
    fun stop() {
        // The engine's store is closed before the server stops, so the store does not stay open
        // into the next test.
        engine.store.close()
        server.stop()
    }

    /**
     * Each call builds a new view model whose isOffline flow is then awaited.
     */
    private fun offlineCheck() = OfflineModeViewModel(VideoDataSource(built.repository, 2)).isOffline

    @Test
    fun theDownloadsButtonShowsOnceAClassIsDownloadedWithItsProgressReported() = runBlocking {

        // A CopyOnWriteArrayList is used because events may be added from other threads while this
        // loop reads the list.
        val reported = CopyOnWriteArrayList<VideoDownloadInfo>()
        val subscription = engine.downloadEvents.subscribe { reported.add(it) }
        val video = Video(id = 1001, title = "Class 1001", thumbnail = "${server.baseUrl}/images/sunrise-yoga.png", durationTime = 1200)
        assertTrue(VideoUseCases(built.repository).startDownload(video) is Success)
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds; on a timeout the message lists every report
        // received so far.
        while (reported.none { it.downloadState == VideoDownloadState.DOWNLOADED }) {
            check(System.currentTimeMillis() < end) { "no DOWNLOADED report: $reported" }
            Thread.sleep(20)
        }
        // Disposing stops further reports, so the list checked below no longer changes.
        subscription.dispose()

        // Progress goes up in whole percents to the finished download.
        val percents = reported.filter { it.videoId == "1001" }.map { it.progress }
        // The list equals its own sorted copy only if progress never went down; repeated values
        // are allowed.
        assertEquals(percents.sorted(), percents)
        assertEquals(100, percents.last())
        // awaitState waits until isOffline emits true.
        assertTrue(BrowseTestSupport.awaitState(offlineCheck()) { it })
    }
}

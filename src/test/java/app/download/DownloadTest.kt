/*
 * Exercises offline downloads from end to end. Before each test a ReplacementServer is started and
 * ServerSettings is pointed at it, then a DownloadEngine and a repository around it are built and
 * a member is signed in. Downloads go through VideoUseCases, and their progress is then observed
 * in the engine's store, which the waiting step polls. Failures come back as Error results whose
 * message carries a negative code. After each test the store is closed and the server is stopped,
 * so the next test gets fresh ones.
 */
package app.download

import app.core.ServerSettings
import app.data.LoginUseCase
import app.data.PlaylistVideoLoader
import app.data.VideoUseCases
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import app.result.Error
import app.result.Success
import com.telrorix.shield.downloads.DownloadEngine
import com.telrorix.shield.downloads.DownloadStore
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
import java.io.File

/** Downloads for offline viewing through the app's use cases and repository, with the engine against the replacement server. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private lateinit var server: ReplacementServer
    private lateinit var engine: DownloadEngine
    /**
     * Holds the repository, session and credentials that TestRepositories.build joined around this
     * test's engine.
     */
    private lateinit var built: TestRepositories.Built

    @Before
    fun start() = runBlocking {
        server = ReplacementServer.start()
        // This must come before the repository is built, because build reads its base URL from
        // ServerSettings at that moment.
        ServerSettings.baseUrl = server.baseUrl
        engine = DownloadEngine(RuntimeEnvironment.getApplication())
        built = TestRepositories.build(RuntimeEnvironment.getApplication(), engine)
        // Each test starts from a signed-in session, and the assertion stops the setup early if
        // sign-in fails.
        val login = LoginUseCase(built.repository, LicenceMapper, built.session).login("ava@example.test", "yoga-rocks1")
        assertTrue(login is Success)
    }

    @After
    fun stop() {
        engine.store.close()
        server.stop()
    }

    /**
     * The thumbnail URL is on the replacement server; the first test expects the thumbnail to be
     * stored as files/thumbnail.png beside the manifest.
     */
    private fun video(id: Long) = Video(id = id, title = "Class $id", thumbnail = "${server.baseUrl}/images/sunrise-yoga.png", durationTime = 1200)


    /** Runs [block] off the main thread while the main looper turns (the repository hands some steps to it). */
    private fun <T> looping(block: suspend () -> T): T {
        // The block runs on IO in GlobalScope, so the calling thread stays free to turn the main
        // looper instead of being blocked in a wait.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Polls every 5 ms and idles the Robolectric main looper each time, so that work the block
        // posts to it can run and the block can finish.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The job is already complete here, so await returns at once and rethrows the block's
        // exception if it failed.
        return runBlocking { result.await() }
    }

    private fun waitFor(id: Long, state: String) {
        // Polls the store every 20 ms for up to 20 s. If the status never arrives, check throws
        // IllegalStateException with the last record in its message.
        val end = System.currentTimeMillis() + 20_000
        while (engine.store.findById(id.toString())?.status != state) {
            check(System.currentTimeMillis() < end) { "no $state for $id: ${engine.store.findById(id.toString())}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadAClassFindItOfflineAndRemoveIt() = runBlocking {
        val useCases = VideoUseCases(built.repository)

        // The result reports DOWNLOADING while the engine keeps working, so completion is seen
        // only through the store.
        val started = useCases.startDownload(video(1001))

        assertEquals(VideoDownloadState.DOWNLOADING, (started as Success).data?.downloadState)
        waitFor(1001, DownloadStore.DOWNLOADED)
        val record = engine.store.findById("1001")!!
        // The stream's manifest now names the segments stored beside it, so it plays without the network.
        val manifest = File(record.filePath!!)
        assertTrue(manifest.readText().contains("\"seg/0.ts\""))
        // File.length is 0 for a missing file, so these checks also prove that the segment and the
        // thumbnail exist in the manifest's directory.
        assertTrue(File(manifest.parentFile, "seg/199.ts").length() > 0)
        assertTrue(File(manifest.parentFile, "files/thumbnail.png").length() > 0)
        assertTrue(File(record.subtitles.getValue("en")).readText().startsWith("WEBVTT"))
        assertTrue(record.licence!!.isNotEmpty())
        // The expiry is compared with the current time in seconds, so it must lie in the future.
        assertTrue(record.licenceExpiry!! > System.currentTimeMillis() / 1000)

        // The downloads playlist reads the store: the class with its local stream and licence.
        val downloads = PlaylistVideoLoader(built.repository, app.mapper.PlaylistMapper, app.mapper.SectionMapper(), app.mapper.VideoSupport())
        // Runs through looping because the repository hands some of its steps to the main looper.
        val listed = looping { downloads.fetchVideos(com.zenvevio.data.Playlist(type = com.zenvevio.data.PlaylistType.DOWNLOADS), 1, null) }
        val offline = (listed as Success).data.videos!!.single()
        assertEquals(1001L, offline.id)
        // The offline item plays from the local manifest path, not from a server URL.
        assertEquals(record.filePath, offline.playbackUrl)
        assertEquals(VideoDownloadState.DOWNLOADED, offline.downloadState)
        assertEquals(record.licence, offline.offlineLicence)

        // Removing it deletes the files and the record, and tells the download API.
        assertTrue(looping { useCases.removeDownload(1001) } is Success)
        // Removal must drop both the store record and the manifest file.
        assertNull(engine.store.findById("1001"))
        assertTrue(!manifest.exists())
    }

    @Test
    fun withoutTheApiSettingsTheDownloadFailsWithMinus109() = runBlocking {
        engine.realm = ""

        val result = VideoUseCases(built.repository).startDownload(video(1001))

        assertEquals("-109", (result as Error).message)
        assertNull(engine.store.findById("1001"))
    }

    @Test
    fun pastTheDownloadLimitTheServerSaysConflictMinus212() = runBlocking {
        val useCases = VideoUseCases(built.repository)
        // Three downloads are accepted before the fourth is refused.
        for (id in listOf(1001L, 1002L, 1003L)) assertTrue(useCases.startDownload(video(id)) is Success)

        val result = useCases.startDownload(video(1004))

        assertEquals("-212", (result as Error).message)
        // The server's limit message reaches the caller as the message of the Error's throwable.
        assertEquals("You can keep at most 3 classes downloaded", result.throwable?.message)
    }

    @Test
    fun aLicenceThatCantBeHadFailsWithMinus104() = runBlocking {
        // A second engine whose licence step throws, with its own repository and sign-in, so the
        // engine set up in start is left untouched.
        val refusing = DownloadEngine(RuntimeEnvironment.getApplication(), licenses = { _, _, _ -> throw IllegalStateException("no licence") })
        val repository = TestRepositories.build(RuntimeEnvironment.getApplication(), refusing)
        assertTrue(LoginUseCase(repository.repository, LicenceMapper, repository.session).login("ava@example.test", "yoga-rocks1") is Success)

        val result = VideoUseCases(repository.repository).startDownload(video(1001))

        // The licence failure arrives as Error -104 rather than as an exception escaping
        // startDownload.
        assertEquals("-104", (result as Error).message)
    }
}

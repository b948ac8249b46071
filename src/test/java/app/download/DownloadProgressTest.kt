/*
 * Feeds three progress reports through FilteredFlow with kind 6 and checks the VideoDownloadInfo
 * list it emits, in the same order. Each fraction becomes a whole percent and each status string
 * becomes a VideoDownloadState.
 */
package app.download

import app.hilt.fragment.FilteredFlow
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The download SDK's progress reports as the app reads them (the filtered flow of kind 6). */
@RunWith(RobolectricTestRunner::class)
class DownloadProgressTest {

    @Test
    fun progressReachesTheAppAsAWholePercentWithItsState() = runBlocking {
        // Worked numbers: 0.999 gives 99, 1.0 gives 100 and 0.25 gives 25. A status string that
        // matches no state falls back to NOT_DOWNLOADED.
        val reports = flowOf(
            DownloadProgress("7", 0.999, "DOWNLOADING"),
            DownloadProgress("7", 1.0, "DOWNLOADED"),
            DownloadProgress("8", 0.25, "no such state"),
        )
        // toList collects the finite flowOf source to its end, so all three mapped reports are
        // compared at once.
        val infos = FilteredFlow(reports, 6).toList()
        assertEquals(
            listOf(
                // Truncated, not rounded: 99.9 % is 99.
                VideoDownloadInfo("7", 99, VideoDownloadState.DOWNLOADING),
                VideoDownloadInfo("7", 100, VideoDownloadState.DOWNLOADED),
                VideoDownloadInfo("8", 25, VideoDownloadState.NOT_DOWNLOADED),
            ),
            infos
        )
    }
}

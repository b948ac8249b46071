package app.download

import android.content.Context
import app.download.entity.DownloadedVideo
import com.zenvevio.data.VideoDownloadInfo
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale

/**
 * The offline-download engine as the repository uses it (DownloadProviderImpl is the engine): the session
 * token for its API calls, preparing and removing a download, and the store of finished ones.
 */
interface DownloadProvider {
    val context: Context

    /** The engine's download service, started before a download is queued. */
    val serviceClass: Class<*>

    val downloadDao: DownloadDao

    fun setApiToken(apiToken: String?)

    /**
     * Prepares and queues the download of a video: [extra] is kept with the record (the video's JSON),
     * [files] are further files to fetch with it, by name (e.g. "thumbnail" to its URL). Emits once queued.
     */
    fun prepareDownload(
        videoId: String,
        locale: Locale,
        videoTitle: String,
        extra: String,
        files: Map<String, String>
    ): Single<Any>

    /** Deletes the downloaded media of a video. */
    fun deleteDownload(videoId: String, requestId: String): Single<Any>

    /** Removes a video's record from the store. */
    fun removeDownloadRecord(videoId: String): Single<Any>

    /** The stored record of a downloaded video, null when there is none. */
    fun findDownloadedVideo(videoId: String): DownloadedVideo?

    /** The progress (percent) and state of the downloads as they change. */
    val downloadEvents: Observable<VideoDownloadInfo> get() = Observable.never()

    /** Starts again the stored downloads that are unfinished and not running; gives their video ids. */
    fun resumeDownloads(): List<String> = emptyList()
}

// Replacement for the offline download SDK that app.download.DownloadProviderImpl wraps
// (com.telrorix.shield.downloads with ExoPlayer's download service, a Realm store and a Widevine licence
// helper), which no registry serves. Written from what the app calls through app.download.DownloadProvider
// and from the SDK's calls in the first commit: the download API (GET {base}/api/v2/download/vod/{asset}/VOD/
// {iso3 language}?sessionId=..[&downloadId=..] with Authorization, Realm, x-api-key, User-Agent and
// X-Device-Id; 401 = token refused, 409 = conflict "-212"), the player URL callback (dash.url, dash.drm,
// dash.subtitles), the stream's files and the extra files stored on the device, the offline licence and its
// expiry, progress and state in the store, and the download-tracking post (POST {base}/api/v2/download/
// track/{downloadId} {action, sessionId}). Error codes as the SDK's DiceShieldError gives them: -109 API
// settings missing, -110 no token (or refused), -104 licence failed, -112 I/O or JSON, -212 conflict.
package com.telrorix.shield.downloads

import android.content.Context
import android.util.Base64
import android.util.Log
import app.core.ServerSettings
import app.hilt.fragment.FilteredFlow
import app.download.DownloadDao
import app.download.DownloadProgress
import app.download.DownloadProvider
import app.download.entity.DownloadedVideo
import com.telrorix.shield.downloads.entity.DiceShieldError
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class DownloadEngine @JvmOverloads constructor(
    context: Context,
    @Volatile var baseUrl: String? = ServerSettings.endeavorBaseUrl.removeSuffix("/"),
    @Volatile var realm: String? = ServerSettings.endeavorRealm,
    @Volatile var apiKey: String? = ServerSettings.endeavorApiKey,
    @Volatile var deviceId: String? = null,
    private val client: OkHttpClient = OkHttpClient(),
    private val licenses: OfflineLicenseSource = WidevineStandIn,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "offline-downloads") },
) : DownloadProvider {

    override val context: Context = context.applicationContext

    override val serviceClass: Class<*> get() = DownloadEngineService::class.java

    val store = DownloadStore(this.context)

    override val downloadDao: DownloadDao get() = store

    /** Progress as the SDK reports it; the app maps each report to a VideoDownloadInfo (FilteredFlow kind 6). */
    val downloadProgress = MutableSharedFlow<DownloadProgress>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val downloadEvents: Observable<VideoDownloadInfo>
        get() = Observable.create { emitter ->
            // Unconfined: the collector subscribes before create returns, so no report after the subscription is missed.
            val job = CoroutineScope(Dispatchers.Unconfined).launch {
                FilteredFlow(downloadProgress, 6).collect { emitter.onNext(it as VideoDownloadInfo) }
            }
            emitter.setCancellable { job.cancel() }
        }

    @Volatile
    var apiToken: String? = null
        private set

    /** Raised by a token, cleared by an empty one or when the API refuses the current one. */
    @Volatile
    var initialized = false
        private set

    private val running = ConcurrentHashMap<String, Future<*>>()
    private val sessionIds = ConcurrentHashMap<String, String>()

    @Synchronized
    override fun setApiToken(apiToken: String?) {
        this.apiToken = apiToken
        initialized = !apiToken.isNullOrEmpty()
    }

    fun isConfigured(): Boolean = !baseUrl.isNullOrEmpty() && !realm.isNullOrEmpty() && !apiKey.isNullOrEmpty()

    /** True while [videoId]'s files are being fetched in this process. */
    fun isRunning(videoId: String): Boolean = running[videoId]?.isDone == false

    /**
     * Asks the download API for the asset, reads its stream description, fetches the offline licence and
     * queues the files; emits the video id once queued (the files follow on the engine's thread).
     */
    override fun prepareDownload(videoId: String, locale: Locale, videoTitle: String, extra: String,
                                 files: Map<String, String>): Single<Any> = Single.fromCallable<Any> {
        checkApiReady()
        val token = apiToken
        val sessionId = UUID.randomUUID().toString().also { sessionIds[videoId] = it }
        val language = locale.isO3Language
        val (callback, downloadId) = try {
            requestPlaybackUrl(videoId, language, token, sessionId, store.findById(videoId)?.downloadId)
        } catch (e: IOException) {
            throw DiceShieldError("-112", e)
        } catch (e: JSONException) {
            throw DiceShieldError("-112", e)
        }
        val media = try {
            fetchDashInfo(callback, token)
        } catch (e: IOException) {
            throw DiceShieldError("-112", e)
        } catch (e: JSONException) {
            throw DiceShieldError("-112", e)
        } ?: throw DiceShieldError("Can't load media information.")
        val licence = try {
            licenses.downloadLicense(videoId, media.drmUrl, media.drmToken)
        } catch (e: Exception) {
            throw DiceShieldError("-104", "Failed to download license", e)
        }
        val folder = folder(videoId)
        store.saveRecord(videoId, videoTitle, language, "application/dash+xml", "VOD", media.url,
            File(folder, "manifest.mpd").path, DownloadStore.DOWNLOADING)
        store.saveDetails(videoId, extra, downloadId, File(folder, "manifest.mpd").path, emptyMap())
        store.saveValue(videoId, Base64.encodeToString(licence.first, Base64.NO_WRAP))
        store.updateTimestamps(videoId, System.currentTimeMillis() / 1000L, licence.second)
        publish(videoId, 0.0, VideoDownloadState.DOWNLOADING)
        running[videoId] = executor.submit { fetchFiles(videoId, media, files, downloadId, sessionId) }
        videoId
    }.subscribeOn(Schedulers.io())

    /** Stops a running download, deletes its files and tells the API the download was removed. */
    override fun deleteDownload(videoId: String, requestId: String): Single<Any> = Single.fromCallable<Any> {
        running.remove(videoId)?.cancel(true)
        folder(videoId).deleteRecursively()
        val record = store.findById(videoId)
        val downloadId = record?.downloadId
        if (downloadId != null && isConfigured() && initialized) {
            try {
                logDownloadAction("DELETE", downloadId, requestId)
            } catch (e: Exception) {
                Log.e(TAG, "Can't log the removal of $videoId", e)
            }
        }
        videoId
    }

    override fun removeDownloadRecord(videoId: String): Single<Any> = Single.fromCallable<Any> {
        store.deleteById(videoId)
        publish(videoId, 0.0, VideoDownloadState.NOT_DOWNLOADED)
        videoId
    }

    override fun findDownloadedVideo(videoId: String): DownloadedVideo? = store.findById(videoId)?.toDownloadedVideo()

    /**
     * Starts again the downloads of the store that are DOWNLOADING or PAUSED but not running in this
     * process (e.g. after the process ended); gives their ids.
     */
    override fun resumeDownloads(): List<String> {
        val resumed = ArrayList<String>()
        for (record in store.allItems) {
            if ((record.status == DownloadStore.DOWNLOADING || record.status == DownloadStore.PAUSED) && !isRunning(record.id)) {
                val source = record.sourceUrl ?: continue
                val media = MediaInfo(source, null, null, emptyMap())
                val sessionId = sessionIds.getOrPut(record.id) { UUID.randomUUID().toString() }
                running[record.id] = executor.submit { fetchFiles(record.id, media, emptyMap(), record.downloadId, sessionId) }
                resumed.add(record.id)
            }
        }
        return resumed
    }

    // ------------------------------------------------------------------ the download API

    private fun checkApiReady() {
        if (!isConfigured()) throw DiceShieldError("-109", "Dice Api params are not initialized")
        if (apiToken.isNullOrEmpty() || !initialized) throw DiceShieldError("-110", "Dice Api Token is not initialized")
    }

    private fun requestPlaybackUrl(assetId: String, language: String, token: String?, sessionId: String,
                                   downloadId: String?): Pair<String, String?> {
        val endpoint = "$baseUrl/api/v2/download/vod/$assetId/VOD/$language?sessionId=$sessionId"
        val url = if (downloadId.isNullOrEmpty()) endpoint else "$endpoint&downloadId=$downloadId"
        client.newCall(newRequest(url, token, true).build()).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful) {
                checkUnauthorized(response, token)
                if (response.code == 409 && body != null) {
                    val message = JSONObject(body).optJSONArray("messages")?.optString(0)
                    throw DiceShieldError("-212", message, DownloadConflictException(message))
                }
                throw DiceShieldError("Can't load media playback Url.")
            }
            val json = JSONObject(body ?: "{}")
            val playerUrl = json.optString("playerUrlCallback")
            if (playerUrl.isEmpty()) throw DiceShieldError("Can't load media playback Url.")
            return playerUrl to json.optString("downloadId").ifEmpty { null }
        }
    }

    private fun fetchDashInfo(url: String, token: String?): MediaInfo? {
        client.newCall(newRequest(url, token, false).build()).execute().use { response ->
            if (!response.isSuccessful) {
                checkUnauthorized(response, token)
                return null
            }
            val dash = JSONObject(response.body?.string() ?: "{}").optJSONObject("dash") ?: return null
            val drm = dash.optJSONObject("drm")
            val subtitles = LinkedHashMap<String, String>()
            val list = dash.optJSONArray("subtitles")
            if (list != null) {
                for (i in 0 until list.length()) {
                    val subtitle = list.getJSONObject(i)
                    if (subtitle.optString("format") == "vtt" && subtitle.optString("language").isNotEmpty() &&
                        subtitle.optString("url").isNotEmpty()) {
                        subtitles[subtitle.optString("language")] = subtitle.optString("url")
                    }
                }
            }
            val streamUrl = dash.optString("url").ifEmpty { return null }
            return MediaInfo(streamUrl, drm?.optString("url"), drm?.optString("jwtToken"), subtitles)
        }
    }

    private fun checkUnauthorized(response: Response, token: String?) {
        if (response.code != 401) return
        synchronized(this) {
            if (initialized && token == apiToken) initialized = false
        }
        throw DiceShieldError("-110", "Token expired.", DiceUnauthorizedException("Token expired."))
    }

    private fun logDownloadAction(action: String, downloadId: String, sessionId: String) {
        val body = JSONObject().put("action", action).put("sessionId", sessionId).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val token = apiToken
        client.newCall(newRequest("$baseUrl/api/v2/download/track/$downloadId", token, true).post(body).build())
            .execute().use { response ->
                if (!response.isSuccessful) {
                    checkUnauthorized(response, token)
                    throw DiceShieldError("-1", "Logging response is not successful.")
                }
            }
    }

    private fun newRequest(url: String, token: String?, withDevice: Boolean): Request.Builder {
        val builder = Request.Builder().url(url)
            .header("Authorization", "Bearer $token")
            .header("Realm", realm.orEmpty())
            .header("x-api-key", apiKey.orEmpty())
            .header("User-Agent", userAgent())
        val device = deviceId
        if (withDevice && !device.isNullOrEmpty()) builder.header("X-Device-Id", device)
        return builder
    }

    private fun userAgent(): String = context.packageName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")"

    // ------------------------------------------------------------------ the files

    private fun folder(videoId: String): File =
        File(File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads"), videoId)

    /** Fetches the stream's manifest and segments, its subtitles and the extra files; keeps progress and state. */
    private fun fetchFiles(videoId: String, media: MediaInfo, files: Map<String, String>, downloadId: String?, sessionId: String) {
        val folder = folder(videoId)
        try {
            folder.mkdirs()
            val manifest = get(media.url).use { it.body!!.string() }
            val segments = SEGMENT.findAll(manifest).map { it.groupValues[1] }.toList()
            val total = (segments.size + media.subtitles.size + files.size).coerceAtLeast(1)
            var done = 0
            var bytes = 0L
            var local = manifest
            segments.forEachIndexed { i, url ->
                val name = "seg/$i" + extension(url)
                bytes += save(url, File(folder, name))
                local = local.replace("\"$url\"", "\"$name\"")
                progress(videoId, ++done, total)
            }
            File(folder, "manifest.mpd").writeText(local)
            val subtitles = LinkedHashMap<String, String>()
            for ((language, url) in media.subtitles) {
                val file = File(folder, "subs/$language.vtt")
                bytes += save(url, file)
                subtitles[language] = file.path
                progress(videoId, ++done, total)
            }
            for ((key, url) in files) {
                try {
                    bytes += save(url, File(folder, "files/$key" + extension(url)))
                } catch (e: Exception) {
                    // An extra file that can't be fetched (an empty or malformed address too) is skipped.
                    Log.d(TAG, "Failed to download file: $url")
                }
                progress(videoId, ++done, total)
            }
            val record = store.findById(videoId) ?: return
            store.saveDetails(videoId, record.extra, record.downloadId, File(folder, "manifest.mpd").path, subtitles)
            store.updateProgress(videoId, 1.0, DownloadStore.DOWNLOADED, bytes)
            publish(videoId, 1.0, VideoDownloadState.DOWNLOADED)
            if (downloadId != null && isConfigured() && initialized) {
                try {
                    logDownloadAction("ADD", downloadId, sessionId)
                } catch (e: Exception) {
                    Log.e(TAG, "Exception during logging download request", e)
                }
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            if (Thread.currentThread().isInterrupted || store.findById(videoId) == null) return
            Log.e(TAG, "Download of $videoId failed", e)
            val progress = store.findById(videoId)?.progress ?: 0.0
            store.updateProgress(videoId, progress, DownloadStore.ERROR)
            publish(videoId, progress, VideoDownloadState.ERROR)
        } finally {
            running.remove(videoId)
        }
    }

    private fun progress(videoId: String, done: Int, total: Int) {
        if (Thread.currentThread().isInterrupted) throw InterruptedException()
        val progress = done.toDouble() / total
        if (progress >= 1.0) return
        store.updateProgress(videoId, progress, DownloadStore.DOWNLOADING)
        publish(videoId, progress, VideoDownloadState.DOWNLOADING)
    }

    private fun get(url: String): Response {
        val response = client.newCall(Request.Builder().url(url).header("User-Agent", userAgent()).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        return response
    }

    private fun save(url: String, file: File): Long {
        file.parentFile?.mkdirs()
        get(url).use { response ->
            response.body!!.byteStream().use { input -> file.outputStream().use { return input.copyTo(it) } }
        }
    }

    private fun publish(videoId: String, progress: Double, state: VideoDownloadState) {
        downloadProgress.tryEmit(DownloadProgress(videoId, progress, state.name))
    }

    private class MediaInfo(val url: String, val drmUrl: String?, val drmToken: String?, val subtitles: Map<String, String>)

    companion object {
        private const val TAG = "DownloadProviderImpl"
        private val SEGMENT = Regex("media=\"([^\"]+)\"")

        private fun extension(url: String): String {
            val last = url.substringBefore('?').substringAfterLast('/')
            val dot = last.lastIndexOf('.')
            return if (dot >= 0) last.substring(dot) else ""
        }
    }
}

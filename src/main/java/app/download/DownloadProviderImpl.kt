/*
 * Drives offline video downloads against a backend that authenticates each call with a bearer
 * token plus realm and API-key headers. A typical path is: request a download playback URL, fetch
 * the DASH stream, DRM and subtitle details, start the offline download service, then fetch and
 * store a DRM license. Progress reported by the offline manager flows through onDownloadChanged
 * into updateProgress2. updateProgress2 writes the local store, reports finished downloads to the
 * backend on the IO scheduler and publishes a DownloadEvent. setApiToken must store a non-empty
 * token before loadMediaInfo or logDownloadAction make requests, and a 401 seen by
 * checkUnauthorized turns initialized off again for that token.
 */
package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import cache.CacheSourceFactory
import callbacks.HandlerCallbacks
import checks.Nulls
import collection.SmallMap
import com.telrorix.shield.downloads.DiceUnauthorizedException
import com.telrorix.shield.downloads.DownloadConflictException
import com.telrorix.shield.downloads.DownloadService
import com.telrorix.shield.downloads.entity.DiceShieldError
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import components.OfflineComponents
import datasource.RequestSourceFactory
import drm.DrmEvents
import drm.LicenseHelper
import drminfo.ResponseNames
import events.EventSubject
import executor.ExecutorTaskScheduler
import http.HttpClient
import http.HttpResponse
import io.realm.zzs
import io.sentry.zzdd
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import labels.Labels
import license.LicenseRequest
import lists.ItemList
import logging.LogAction
import mainthread.MainThreadScheduler
import manifest.AdaptationGroup
import manifest.StreamManifest
import manifest.TrackVariant
import media.Format
import mediatype.MediaTypes
import model.DownloadEvent
import model.DownloadItem
import model.DownloadState
import app.rx.CallbackObserver
import offline.LogConsumer
import offline.OfflineDownload
import offline.OfflineManager
import offline.OfflineRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reactive.Stream
import reactive.StreamObserver
import motion.RetrofitBuilder
import requestbody.RequestBodies
import app.holder.ValueHolder
import rx.CallableSource
import rx.SourceEmitter
import rx.SourceOperator
import schedulers.SchedulerPool
import storage.DownloadStore
import stream.BufferedOutput
import stream.InputSource
import stream.Streams
import text.StringBuilders
import transactions.StoreTransaction
import upstream.TimeSyncHandler
import util.Checks
import util.Clock

class DownloadProviderImpl(context: Context) {

    val context: Context
    val downloadManager: OfflineManager
    val handler: Handler
    val httpClient: HttpClient
    /**
     * Guarded by synchronizing on the set itself; onAddDownloadFinished removes an asset id from
     * it under that lock.
     */
    val activeDownloads: HashSet<String> = HashSet()
    val downloadMap: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()
    val listeners: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()
    /**
     * Every call to updateProgress2, and every license download that yields an expiry, publishes
     * one DownloadEvent here.
     */
    val eventBus: EventSubject = EventSubject()
    /**
     * Backed by a single-thread executor, so jobs scheduled by setApiToken run one at a time in
     * the order they were submitted.
     */
    val scheduler: ExecutorTaskScheduler
    /**
     * baseUrl, realm and apiKey must all be non-empty for isConfigured to return true.
     */
    var baseUrl: String? = null
    var realm: String? = null
    var apiKey: String? = null
    var apiToken: String? = null
    /**
     * Sent as X-Device-Id only by requests built with the key flag set, and only when non-empty.
     */
    var deviceId: String? = null
    var enabled: Boolean = true
    /**
     * Added to every request from newRequest (entries with null values are skipped) and to every
     * license request.
     */
    val extraHeaders: SmallMap<String, String?>
    /**
     * Maps an asset id to its current session UUID; reads and writes synchronize on the map
     * itself.
     */
    val downloadIds: HashMap<String, String>
    val store: DownloadStore
    /**
     * Cache-backed source factory built in init; its upstream reads go through TimeSyncHandler.
     */
    val downloadConfig: CacheSourceFactory
    val sentryHub: zzdd
    /**
     * True only while a non-empty token is set and no 401 has been seen for that token;
     * setApiToken and checkUnauthorized both change it while holding the lock on this.
     */
    var initialized: Boolean = false

    init {
        // Keeps the application context, so the static instance field does not hold on to
        // whichever context was passed in.
        this.context = context.getApplicationContext()
        this.downloadManager = OfflineComponents.get(context).downloadManager()
        val mainLooper = Looper.getMainLooper()
        val callbacks = HandlerCallbacks(4, this)
        // Main-thread handler whose messages go to HandlerCallbacks, which receives this provider.
        this.handler = Handler(mainLooper, callbacks)
        val listener = DownloadManagerListener(this)
        // Registers a listener that holds this provider with the offline manager.
        this.downloadManager.listeners.add(listener)
        this.httpClient = HttpClient()
        val newFixedThreadPool = Executors.newFixedThreadPool(1)
        this.scheduler = ExecutorTaskScheduler(newFixedThreadPool)
        val mainLooper2 = Looper.getMainLooper()
        Handler(mainLooper2)
        this.extraHeaders = SmallMap(10, 0)
        this.downloadIds = HashMap<String, String>()
        this.store = DownloadStore(22)
        synchronized(io.realm.zzl::class.java) { io.realm.zzl.zzad(context) }
        val realmContext = io.realm.zzd.zzaf
        val builder = zzs(realmContext)
        builder.zzi = true
        io.realm.zzl.zzau(builder.zza())
        val components = OfflineComponents.get(context)
        val sourceFactory = RequestSourceFactory()
        // The cache factory's upstream requests use the user agent from the offline components.
        sourceFactory.userAgent = components.userAgent as String
        sourceFactory.transferListener = null
        val context2 = components.context as Context
        // TimeSyncHandler wraps the request factory and is then set as the cache factory's
        // upstream.
        val timeSyncHandler = TimeSyncHandler(context2, null, sourceFactory)
        val downloadCache = components.cache()
        val cacheFactory = CacheSourceFactory()
        cacheFactory.cache = downloadCache
        cacheFactory.upstreamFactory = timeSyncHandler
        cacheFactory.flags = 2
        this.downloadConfig = cacheFactory
        this.sentryHub = zzdd(context)
    }

    /**
     * Loads the whole store and scans it linearly, returning the first item whose id equals id;
     * returns null for a null id or when nothing matches.
     */
    fun findForId2(id: String?): DownloadItem? {
        val items = this.store.loadAll()
        Log.d("DownloadProviderImpl", "findForId() id = $id data = $items")
        for (item in items as ArrayList<DownloadItem>) {
            if (id != null && id == item.id()) {
                return item
            }
        }
        Log.w("DownloadProviderImpl", "findForId() no element for id = $id")
        return null
    }

    /**
     * Returns the pair (playerUrlCallback, downloadId) when the call succeeds with a non-empty
     * playerUrlCallback, and null for other failures. It throws the unauthorized exception on 401,
     * and the conflict exception on 409 when the body has a messages array.
     */
    @Throws(DiceUnauthorizedException::class, DownloadConflictException::class)
    fun requestPlaybackUrl(
        assetId: String?, service: Int, format: Locale, token: String?, returnUrl: String?,
        downloadId: String?
    ): Pair<String, String>? {
        // For example, an English Locale gives isO3Language "eng", so the path ends in /eng. Note
        // that the sessionId query value comes from returnUrl.
        val endpoint = "$baseUrl/api/v2/download/vod/$assetId/${Labels.typeName(service)}/${format.isO3Language}?sessionId=$returnUrl"
        // downloadId is appended only when non-empty; key=true lets the device id header through.
        val builder = newRequest(if (TextUtils.isEmpty(downloadId)) endpoint else "$endpoint&downloadId=$downloadId", token, true)
        val call = httpClient.newCall(builder.build())
        val execute = call.execute()
        return try {
            val responseBody = execute.body
            if (!execute.isSuccessful()) {
                // A 401 throws here, before the 409 check is reached.
                checkUnauthorized(execute, token)
                // A 409 without a messages array falls through and returns null, just like any
                // other failure code.
                if (execute.code == 409 && responseBody != null) {
                    val messages = JSONObject(responseBody.string()).optJSONArray("messages")
                    if (messages != null) {
                        throw DownloadConflictException(messages.optString(0))
                    }
                }
                execute.close()
                return null
            }
            if (responseBody != null) {
                val json = JSONObject(responseBody.string())
                val playerUrl = json.optString("playerUrlCallback")
                // org.json optString returns an empty string, not null, when the key is missing,
                // so the second value may be empty.
                val newDownloadId = json.optString("downloadId")
                if (!TextUtils.isEmpty(playerUrl)) {
                    execute.close()
                    return Pair(playerUrl, newDownloadId)
                }
                execute.close()
                return null
            }
            execute.close()
            null
        } catch (th: Throwable) {
            try {
                execute.close()
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
            throw th
        }
    }

    fun startDownloadService(uri: Uri, id: String) {
        // The id serves both as the request id and, encoded with Kotlin's default UTF-8, as the
        // request's custom data bytes.
        val bytes = id.toByteArray()
        val request = OfflineRequest(id, uri, "application/dash+xml", ItemList.EMPTY, null, null, bytes)
        // Starts DownloadService with the ExoPlayer add-download action. The request is marked as
        // not foreground, with stop reason 0.
        context.startService(
            Intent(context, DownloadService::class.java)
                .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("download_request", request)
                .putExtra("stop_reason", 0))
    }

    /**
     * Reports its outcome through n, which must be a SourceEmitter. It returns false when the
     * provider is not initialized (and emits -110), or when the unauthorized exception is caught;
     * in that second case nothing is emitted. Every other path returns true.
     */
    fun loadMediaInfo(assetId: String?,
                      service: Int,
                      format: Locale,
                      mediaInfoHelper: String?,
                      returnUrl: String?,
                      downloadId: String?,
                      n: StreamObserver): Boolean {
        var noError = this.initialized
        if (noError) {
            // Takes one snapshot of the token for both requests. checkUnauthorized then compares
            // against this snapshot, so a 401 for an older token cannot reset a newer one.
            val token = this.apiToken
            try {
                val requestPlaybackUrl = requestPlaybackUrl(assetId, service, format, token, returnUrl, downloadId)
                if (requestPlaybackUrl != null) {
                    val first = requestPlaybackUrl.first
                    if (first != null) {
                        val mediaInfo = fetchDashInfo(assetId, first, token, mediaInfoHelper)
                        if (mediaInfo != null) {
                            // The backend's downloadId rides along on the MediaInfo for later
                            // tracking calls.
                            mediaInfo.downloadId = requestPlaybackUrl.second
                            val emitter = n as SourceEmitter
                            emitter.onNext(mediaInfo)
                            emitter.onComplete()
                            return noError
                        }
                        (n as SourceEmitter).onError(DiceShieldError("Can't load media information."))
                        return noError
                    }
                }
                (n as SourceEmitter).onError(DiceShieldError("Can't load media playback Url."))
            } catch (e: DiceUnauthorizedException) {
                Log.d("DownloadProviderImpl", "Error during loading media information", e)
                noError = false
            } catch (e: DownloadConflictException) {
                (n as SourceEmitter).onError(DiceShieldError("-212", e.message, e))
            } catch (e: IOException) {
                Log.d("DownloadProviderImpl", "Error during loading media information", e)
                (n as SourceEmitter).onError(DiceShieldError("-112", e))
            } catch (e: JSONException) {
                Log.d("DownloadProviderImpl", "Error during loading media information", e)
                (n as SourceEmitter).onError(DiceShieldError("-112", e))
            }
        } else {
            (n as SourceEmitter).onError(DiceShieldError("-110", "Can't load media information"))
        }
        return noError
    }

    /**
     * Expects a body of the form
     * {"dash":{"url","drm":{"url","jwtToken"},"subtitles":[{"format","language","url"}]}}. It
     * returns null when the call fails, the body is missing, dash is absent or dash.url is empty.
     * It throws the unauthorized exception on 401.
     */
    @Throws(DiceUnauthorizedException::class)
    fun fetchDashInfo(assetId: String?, url: String?, token: String?, subtitleFormat: String?): MediaInfo? {
        var subtitles: JSONArray? = null
        // key=false, so this request never carries X-Device-Id.
        val request = newRequest(url, token, false).build()
        val call = httpClient.newCall(request)
        val response = call.execute()
        return try {
            if (!response.isSuccessful()) {
                checkUnauthorized(response, token)
                response.close()
                null
            } else {
                val responseBody = response.body
                if (responseBody == null) {
                    response.close()
                    null
                } else {
                    val dash = JSONObject(responseBody.string()).optJSONObject("dash")
                    if (dash == null) {
                        response.close()
                        null
                    } else {
                        val streamUrl = dash.optString("url")
                        val drm = dash.optJSONObject("drm")
                        // When drm is present but lacks a field, optString yields an empty string
                        // rather than null.
                        val drmUrl: String? = if (drm != null) drm.optString("url") else null
                        val jwtToken: String? = if (drm != null) drm.optString("jwtToken") else null
                        val subtitleUrls = SmallMap<String, String>(0)
                        // Subtitles are read only when a format is requested.
                        if (!TextUtils.isEmpty(subtitleFormat)) {
                            subtitles = dash.optJSONArray("subtitles")
                        }
                        if (subtitles != null) {
                            for (i in 0 until subtitles.length()) {
                                val subtitle = subtitles.getJSONObject(i)
                                // Only entries whose format equals subtitleFormat and that have
                                // both a language and a URL are kept. A later entry with the same
                                // language overwrites an earlier one; for example, two "en"
                                // entries keep the second URL.
                                if (subtitleFormat == subtitle.optString("format")) {
                                    val language = subtitle.optString("language")
                                    val subtitleUrl = subtitle.optString("url")
                                    if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(subtitleUrl)) {
                                        subtitleUrls[language] = subtitleUrl
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(streamUrl)) {
                            response.close()
                            null
                        } else {
                            val mediaInfo = MediaInfo(assetId, streamUrl, drmUrl, jwtToken, subtitleUrls)
                            response.close()
                            mediaInfo
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            try {
                response.close()
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
            throw th
        }
    }

    /**
     * Downloads each key-to-URL entry into a per-asset file and returns a key-to-local-path map,
     * which is empty when map is null. When failOnError is false, a failed download is only logged
     * and the key still maps to its path.
     */
    @Throws(IOException::class)
    fun downloadFiles(assetId: String?, map: Map<String, String>?, failOnError: Boolean): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        if (map != null) {
            for ((key, value) in map) {
                // The URL's extension, including the dot, becomes the local file's suffix.
                val fileExtension = getFileExtension(value)
                val path = addIndex(context, assetId, key, fileExtension)
                try {
                    downloadToFile(File(path), value)
                } catch (e: IOException) {
                    Log.d("DownloadProviderImpl", "Failed to download file: $value")
                    if (failOnError) {
                        throw e
                    }
                }
                hashMap[key] = path
            }
        }
        return hashMap
    }

    /**
     * Plain GET with none of the auth headers from newRequest. A non-2xx response throws
     * IOException with the code.
     */
    fun downloadToFile(file: File, url: String?) {
        val builder = RetrofitBuilder(12)
        builder.url(url)
        val request = builder.build()
        var response: HttpResponse? = null
        var source: InputSource? = null
        var sink: BufferedOutput? = null
        try {
            response = httpClient.newCall(request).execute()
            if (!response.isSuccessful()) {
                throw IOException("Unexpected response code: ${response.code}")
            }
            source = response.body.source()
            if (!file.exists()) {
                // Parent directories are created only when the target file does not exist yet.
                file.parentFile!!.mkdirs()
            }
            sink = Streams.buffer(Streams.sink(file))
            val buffer = sink.buffer
            // Reads up to 8192 bytes per pass into the sink's buffer, and emit pushes each chunk
            // to the file. The loop ends when read returns -1.
            while (source.read(buffer, 8192) != -1L) {
                sink.emit()
            }
        } finally {
            // Cleanup runs on success and on failure alike. IOExceptions from flushing or closing
            // are swallowed, so the original error (if any) propagates.
            sink?.let {
                try {
                    it.flush()
                    it.close()
                } catch (ignored: IOException) {
                }
            }
            source?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                }
            }

            response?.close()
        }
    }

    /**
     * Headers are added in this order: bearer token, realm, API key and user agent; then
     * X-Device-Id when key is true; then each extra header with a non-null value.
     */
    fun newRequest(url: String?, token: String?, key: Boolean): RetrofitBuilder {
        val builder = RetrofitBuilder(12)
        builder.url(url)
        builder.header("Authorization", "Bearer $token")
        builder.header("Realm", this.realm)
        builder.header("x-api-key", this.apiKey)
        builder.header("User-Agent", getUserAgent())
        if (key && !TextUtils.isEmpty(this.deviceId)) {
            builder.header("X-Device-Id", this.deviceId)
        }
        val extraHeaders = this.extraHeaders
        if (!extraHeaders.isEmpty()) {
            for (name in extraHeaders.keys) {
                val value = extraHeaders.getOrDefault(name, null)
                if (value != null) {
                    builder.header(name, value)
                }
            }
        }
        return builder
    }

    /**
     * Returns quietly for any code other than 401. On 401 it always throws, and it clears
     * initialized only if token is still the current one. That way a stale request made with an
     * old token cannot disable a newly set token.
     */
    @Throws(DiceUnauthorizedException::class)
    fun checkUnauthorized(response: HttpResponse, token: String?) {
        if (response.code != 401) {
            return
        }
        synchronized(this) {
            if (this.initialized && TextUtils.equals(token, this.apiToken)) {
                this.initialized = false
            }
        }
        throw DiceUnauthorizedException("Token expired.")
    }


    /**
     * d is a progress fraction from 0 to 1. The store update runs in a transaction while holding
     * the store's lock. Failures there are logged and not rethrown, so the event below is still
     * published.
     */
    fun updateProgress2(assetId: String?, state: DownloadState, d: Double?, error: IllegalStateException?) {
        try {
            val store = this.store
            synchronized(store) { io.realm.zzl.zzac().zzu(StoreTransaction(store, assetId, d, state, 7)) }
        } catch (exception: Exception) {
            Log.e("DownloadProviderImpl", "updateProgress() ", exception)
        }
        // A finished download is reported to the backend asynchronously on the IO scheduler. This
        // reuses the asset's session UUID (renew=false) and needs a stored downloadId, a
        // configured API and a token.
        if (state == DownloadState.DOWNLOADED) {
            val item = findForId2(assetId)
            if (item != null) {
                val downloadId = item.downloadId()
                val uuid = getOrCreateUuid(assetId, false)
                Log.d("DownloadProviderImpl", "Logging download add to BE.")
                if (downloadId != null && isConfigured() && !TextUtils.isEmpty(this.apiToken)) {
                    val source = CallableSource(TrackCallable(this, downloadId, uuid, 0))
                    val ioScheduler = SchedulerPool.io
                    Nulls.requireNonNull(ioScheduler, "scheduler is null")
                    val operator: Stream = SourceOperator(source, ioScheduler, 3)
                    // Results and errors of the tracking call go to logging consumers only, so a
                    // failure there does not affect the caller.
                    operator.subscribe(CallbackObserver(LogConsumer(7), LogAction(uuid, downloadId, 4)))
                } else {
                    Log.d("DownloadProviderImpl", "Logging download add skipped, missing api token.")
                }
            }
        }
        val eventBus = this.eventBus
        if (eventBus != null) {
            if (state == DownloadState.ERROR) {
                eventBus.publish(DownloadEvent(assetId, d, state, 0))
            } else {
                eventBus.publish(DownloadEvent(assetId, d, state, 0))
            }
        }
    }

    /**
     * When renew is true, a new UUID is generated every time; otherwise the existing one is
     * returned or created once. id must be non-null whenever a new UUID has to be stored.
     */
    fun getOrCreateUuid(id: String?, renew: Boolean): String {
        synchronized(this.downloadIds) {
            var uuid = this.downloadIds[id]
            if (renew || uuid == null) {
                uuid = UUID.randomUUID().toString()
                this.downloadIds[id as String] = uuid
            }
            return uuid
        }
    }

    fun isConfigured(): Boolean {
        return !TextUtils.isEmpty(this.baseUrl) && !TextUtils.isEmpty(this.realm) && !TextUtils.isEmpty(this.apiKey)
    }

    fun onAddDownloadFinished(id: String?) {
        synchronized(activeDownloads) {
            Log.d("DownloadProviderImpl", "addDownload() finished id: $id")
            activeDownloads.remove(id)
        }
    }

    /**
     * Turns an offline-manager update into a progress fraction and a provider state, then hands
     * both to updateProgress2.
     */
    fun onDownloadChanged(downloadState: OfflineDownload) {
        val assetId = downloadState.request.id
        val percent = downloadState.progress.percentDownloaded
        // Converts a percentage into a fraction: 42.5 becomes 0.425. Zero or negative percentages
        // become 0.0.
        val d: Double = (if (percent > 0.0f) percent / 100.0f else 0.0f).toDouble()
        var error: IllegalStateException? = null

        // Maps the offline download state code to the provider's state
        val state = when (downloadState.state) {
            0, 1 -> DownloadState.PAUSED
            2 -> DownloadState.DOWNLOADING
            3 -> DownloadState.DOWNLOADED
            4 -> {
                error = IllegalStateException()
                DownloadState.ERROR
            }
            7 -> DownloadState.DOWNLOADING
            else -> DownloadState.NOT_DOWNLOADED
        }
        updateProgress2(assetId, state, d, error)
    }

    /**
     * Returns true without emitting anything only when the API is configured and a token is set.
     * Otherwise it emits -109 (not configured) or -110 (no token) and returns false.
     */
    fun checkApiReady(emitter: SourceEmitter): Boolean {
        if (!isConfigured()) {
            emitter.onError(DiceShieldError("-109", "Dice Api params are not initialized"))
        } else {
            if (!TextUtils.isEmpty(this.apiToken)) {
                return true
            }
            emitter.onError(DiceShieldError("-110", "Dice Api Token is not initialized"))
        }
        return false
    }

    /**
     * Needs a valid action token, otherwise it throws -107. It also needs a prepared helper whose
     * first timeline window carries a StreamManifest. It returns the key set id of the downloaded
     * license.
     */
    @Throws(DiceShieldError::class)
    fun downloadLicense(request: LicenseRequest, prepared: PreparedDownload): ByteArray {
        val actionToken = request.actionToken as RetrofitBuilder?
        val assetId = request.assetId as String?
        if (actionToken == null || !actionToken.isValid()) {
            throw DiceShieldError("-107", "Invalid or missing action token")
        }
        val helper = prepared.helper
        var licenseHelper: LicenseHelper? = null
        val manifestObject: Any?
        if (helper.mediaSource != null) {
            // When a media source exists, the helper must already be prepared before its timeline
            // is read.
            Checks.checkState(helper.prepared)
            manifestObject = if (helper.preparer.timeline.windowCount() > 0) {
                helper.preparer.timeline.getWindow(0, helper.window, 0L).manifest
            } else {
                null
            }
        } else {
            manifestObject = null
        }
        val manifest = manifestObject as StreamManifest
        // Gathers every track variant's format across all periods and adaptation sets; the first
        // one collected is used for the license request.
        val formats = ArrayList<Any?>()
        val size = manifest.periods.size
        for (i in 0 until size) {
            val iterator = manifest.period(i).adaptationSets.iterator()
            while (iterator.hasNext()) {
                for (variant in (iterator.next() as AdaptationGroup).variants as List<TrackVariant>) {
                    formats.add(variant.format)
                }
            }
        }
        val format = formats[0] as Format
        try {
            val sourceFactory = RequestSourceFactory()
            sourceFactory.userAgent = getUserAgent()
            val headers = HashMap<String, String?>()
            val extraHeaders = this.extraHeaders
            if (!extraHeaders.isEmpty()) {
                // Extra headers go in first, so a bearer action token added after them replaces
                // any Authorization entry they contain.
                headers.putAll(extraHeaders)
            }
            val arguments = HashMap<String, String>()
            if (!TextUtils.isEmpty(actionToken.token as String?)) {
                arguments["Authorization"] = "Bearer ${actionToken.token as String?}"
            }
            Log.d("DownloadProviderImpl", "Arguments: " + arguments.keys)
            headers.putAll(arguments)
            val drmInfos = ResponseNames.collectDrmInfo(manifest)
            // The scheme string is "com.widevine.alpha" only when the action token's scheme is
            // "widevine", otherwise "unknown". Together with the manifest's collected DRM info it
            // produces the X-DRM-INFO value.
            headers["X-DRM-INFO"] = com.bumptech.glide.zze.zzk(
                if ("widevine" == actionToken.drmScheme as String?) "com.widevine.alpha" else "unknown", drmInfos)
            sourceFactory.setRequestProperties(headers)
            licenseHelper = LicenseHelper.create(actionToken.licenseUrl as String?, sourceFactory, DrmEvents())
            val keySetId = licenseHelper.downloadLicense(format)
            val pair = licenseHelper.licenseDuration(keySetId)
            Log.d("DownloadProviderImpl", "License duaration = $pair")
            Log.d("DownloadProviderImpl", "License keyId: $keySetId")
            val item = findForId2(assetId)
            val progressValue: Double = if (item != null) item.progress() else 0.0
            val progress: Double? = progressValue
            // The state is derived from stored progress: no item gives NOT_DOWNLOADED, progress
            // below 1.0 gives DOWNLOADING, and anything else gives DOWNLOADED.
            val state = if (item == null) DownloadState.NOT_DOWNLOADED
                else if (progressValue < 1.0) DownloadState.DOWNLOADING else DownloadState.DOWNLOADED
            if (pair != null && pair.first != null) {
                // The expiry is in epoch seconds: with the clock at 5,000,000 s and a duration of
                // 3,600, it is 5,003,600. pair.second is stored alongside it.
                val expiry = System.currentTimeMillis() / 1000L + pair.first as Long
                store.updateLicense(assetId, expiry, pair.second as Long?)
                val eventBus = this.eventBus
                if (eventBus != null) {
                    eventBus.publish(DownloadEvent(request.assetId as String?, progress, state, 0))
                }
            }
            return keySetId
        } catch (e: DrmSessionException) {
            // DRM session failures surface as -104; other exceptions propagate unchanged.
            throw DiceShieldError("-104", "Failed to download license", e)
        } finally {
            if (licenseHelper != null) {
                // Once a helper has been created, its handler thread is stopped on both success
                // and failure.
                licenseHelper.handlerThread.quit()
            }
        }
    }

    /**
     * Renews the asset's session UUID so that each add starts a new session. The chain begins on
     * the main thread and runs three steps in order, with ProviderFunction mode 7 as the finishing
     * operator.
     */
    fun addDownload(assetId: String, locale: Locale, value: String?, extra: String?, files: Map<*, *>?): SourceOperator {
        val uuid = getOrCreateUuid(assetId, true)
        val stream = Stream.just("").on(MainThreadScheduler.get())
            .then(ProviderFunction(this, assetId, 6))
            .then(PlaybackUrlFunction(this, assetId, locale, uuid))
            .then(MediaFilesFunction(this, value, extra, files, locale))
        val finisher = ProviderFunction(this, assetId, 7)
        return SourceOperator(stream, finisher, 0)
    }

    /**
     * Sets the token and initialized together under the lock on this. A null or empty token stops
     * here without scheduling anything. Otherwise the stored-downloads job and then the token job
     * are queued on the single-thread scheduler, so they run in that order after the lock is
     * released.
     */
    fun setApiToken(apiToken: String?) {
        synchronized(this) {
            this.apiToken = apiToken
            val _initialized = !TextUtils.isEmpty(apiToken)
            this.initialized = _initialized
            if (!_initialized) {
                return
            }
        }
        val storedDownloads = Stream.just("").on(this.scheduler).then(StoredDownloadsFunction(this))
        storedDownloads.subscribe(CallbackObserver(LogConsumer(3), LogConsumer(4)))
        val tokenStream = Stream.just("").on(this.scheduler).then(ProviderFunction(this, apiToken, 3))
        tokenStream.subscribe(CallbackObserver(LogConsumer(5), LogConsumer(6)))
    }

    fun getUserAgent(): String {
        val context = this.context
        // The application label is URL-encoded as UTF-8, so "My App" becomes "My+App". If encoding
        // fails, every non-word character is removed instead.
        var label = context.applicationInfo.loadLabel(context.packageManager).toString()
        try {
            label = URLEncoder.encode(label, "UTF-8")
        } catch (e2: UnsupportedEncodingException) {
            e2.printStackTrace()
            label = label.replace("[^\\w]".toRegex(), "")
        }
        return Clock.userAgent(context, label)
    }

    /**
     * POSTs {"action","sessionId"} as JSON to the track endpoint for downloadId. It returns
     * ValueHolder(null, false) without any request when not initialized, (null, true) on success,
     * and the caught exception with false on failure.
     */
    fun logDownloadAction(action: Int, token: String?, downloadId: String?, sessionId: String?): ValueHolder {
        var error: Exception? = null
        var build = this.initialized
        if (build) {
            val json = JSONObject()
            try {
                json.put("action", Labels.actionName(action))
                json.put("sessionId", sessionId)
                val builder = newRequest("$baseUrl/api/v2/download/track/$downloadId", token, true)
                builder.method("POST", RequestBodies.create(json.toString(), MediaTypes.parse("application/json; charset=utf-8")))
                val call = httpClient.newCall(builder.build())
                val response = call.execute()
                try {
                    if (!response.isSuccessful()) {
                        Log.d("DownloadProviderImpl",
                            "Can't log download: action = " + Labels.actionName(action) + ", downloadId = " + downloadId + ", sessionId = " + sessionId)
                        // On 401 this throws the unauthorized exception, and the outer catch turns
                        // it into a failed result. Any other failure code throws -1.
                        checkUnauthorized(response, token)
                        throw DiceShieldError("-1", "Logging response is not successful.")
                    }
                } catch (th: Throwable) {
                    // Closes the response before rethrowing to the outer catch, attaching any
                    // close failure as suppressed.
                    try {
                        response.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                response.close()
            } catch (e3: Exception) {
                error = e3
                Log.e("DownloadProviderImpl", "Exception during logging download request", e3)
                build = false
            }
        }
        return ValueHolder(error, build)
    }

    companion object {

        /**
         * Holds the application context only (see init), which is why the leak lint check is
         * suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: DownloadProviderImpl? = null

        @JvmStatic
        fun deleteFiles(paths: ArrayList<String>) {
            if (paths.size > 0) {
                for (path in paths) {
                    File(path).delete()
                }
                File(paths[0]).parentFile!!.delete()
            }
        }

        @JvmStatic
        fun addIndex(context: Context, assetId: String?, key: String?, type: String?): String {
            return Uri.Builder().encodedPath(context.getExternalFilesDir(null)!!.absolutePath)
                .appendPath("downloadsImages").appendPath(assetId)
                .appendPath(StringBuilders.of(key).append(if (TextUtils.isEmpty(type)) "" else type).toString()).build()
                .toString()
        }

        @JvmStatic
        fun getFileExtension(url: String?): String? {
            var extension: String? = null
            if (url == null) {
                return null
            }
            val uri: Uri? = Uri.parse(url)
            if (uri != null) {
                val lastPathSegment = uri.lastPathSegment
                if (lastPathSegment != null) {
                    val lastIndexOf = lastPathSegment.lastIndexOf(".")
                    if (lastIndexOf >= 0) {
                        extension = lastPathSegment.substring(lastIndexOf)
                    }
                }
            }
            return extension
        }
    }
}

/*
 * Casts a video to a Cast receiver and mirrors the session into a CastUiState flow. As a lifecycle
 * observer, it builds the route selector on ON_CREATE. ON_START and ON_RESUME take over the
 * framework's current session when the flow has none. ON_RESUME also attaches the session listener
 * and a progress listener, and ON_PAUSE detaches both. loadVideo builds subtitle tracks, receiver
 * custom data with credentials and a beacon, and metadata. It then loads the media at the chosen
 * position on the current session's remote client.
 */
package com.zenvevio.chromecast

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import auth.CredentialsManager
import app.bridge2.ActivityHolder
import cast.CastProgressListener
import cast.CastUiState
import app.bridge2.ChromeCastDetachObserver
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import app.core.ServerSettings
import com.zenvevio.data.CastStateResult
import com.zenvevio.data.Subtitle
import com.zenvevio.data.Video
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import exodoris.ExoDorisPlayer as ExoMediaPlayer
import session.CastSessionListener

@SuppressLint("StaticFieldLeak")
class ChromeCastControllerViewModel(
    private val castStateResult: CastStateResult,
    private val activityProvider: ActivityHolder,
    private val credentialsManager: CredentialsManager,
    application: Application,
    @JvmField val player: ExoMediaPlayer,
) : AndroidViewModel(application), LifecycleEventObserver {
    private val appId = ServerSettings.castReceiverAppId
    private val realm = ServerSettings.endeavorRealm
    var mediaRouteSelector: MediaRouteSelector? = null
    /**
     * Starts with null and false fields and a zero long. loadVideo and the lifecycle handlers
     * change it only through copy, so any field they don't name keeps its value.
     */
    @JvmField val mutableCastState = MutableStateFlow(CastUiState(null, null, false, false, false, 0L, null))
    var playbackPosition = 0L

    /**
     * Exposes the mutable flow itself, not a read-only view, so callers can write to it too.
     */
    val castState = mutableCastState

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                mediaRouteSelector =
                    MediaRouteSelector.Builder()
                        .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                        .addControlCategory(CastMediaControlIntent.categoryForCast(appId))
                        .build()
            }
            Lifecycle.Event.ON_START -> {
                activityProvider.runOnActivity {
                    // A session is adopted only when the framework has one and the flow has none,
                    // so a session already tracked is never replaced here. isLoaded is reset
                    // because no media has been loaded for it yet.
                    if (castStateResult.castContext?.sessionManager
                            ?.currentCastSession != null
                                && mutableCastState.value.castSession == null
                    ){
                        mutableCastState.update {
                                state ->
                            state.copy(
                                castSession = castStateResult.castContext?.sessionManager?.currentCastSession,
                                isLoaded = false,
                            )
                        }
                    }
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                castStateResult.castContext?.sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
                // The progress listener is attached only if a session with a remote client exists
                // at resume time, and it is given a 1000 ms interval.
                castStateResult.castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.addProgressListener(progressCallback, 1000)
                // Unlike ON_START, this runs even without a current session, and then it writes a
                // null castSession and isLoaded false.
                if (mutableCastState.value.castSession == null) {
                    mutableCastState.update {
                        it.copy(
                            castSession = castStateResult.castContext?.sessionManager?.currentCastSession,
                            isLoaded = false,
                        )
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Undoes the ON_RESUME registrations so no callbacks reach this object while
                // paused.
                castStateResult.castContext?.sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
                castStateResult.castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.removeProgressListener(progressCallback)
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Property initializers run during construction, so these listeners exist before any lifecycle
     * callback uses them, even though they are declared below onStateChanged.
     */
    private val sessionManagerListener = CastSessionListener(4, this)

    private val remoteMediaCallback = object : RemoteMediaClient.Callback() {}

    private val progressCallback =
        CastProgressListener(this)

    fun loadVideo(
        video: Video?,
        postId: String,
        subtitles: List<Subtitle>?,
        progress: Long,
    ) {
        // Marks loading before the request is built. If there is no current session, nothing below
        // clears this flag.
        mutableCastState.update {
            it.copy(isLoading = true, isLoaded = false)
        }
        val tracks = ArrayList<MediaTrack>()

        // When the local player is playing, its live position wins. Otherwise the caller's
        // progress is used; for example, a paused player with progress 42000 loads at 42000 ms.
        val playerPosition = if (player.exoPlayer?.isPlaying() == true)
            player.currentPosition()
        else
            progress

        if (!subtitles.isNullOrEmpty()) {
            // Track ids start at 1 and advance only for kept .vtt subtitles. For example, a.vtt,
            // b.srt and c.vtt give ids 1 and 2, and b.srt is skipped.
            var subtitleId = 1L
            subtitles.forEach {
                if (it.url != null && it.url?.contains(".vtt") == true) {
                    val tmp = MediaTrack.Builder(subtitleId++, MediaTrack.TYPE_TEXT)
                        .setContentId(it.url).setName(it.lang).setLanguage(it.lang)
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .build()
                    tracks.add(tmp)
                }
            }
        }

        // Custom data the receiver uses to resolve and track the stream.
        val dynamicLink = JSONObject()

        dynamicLink.put("sourceType", "resolvable")
            .put("resolutionType", "dice")
            .put("resolutionCustomData", JSONObject().put("isLive", video?.live))


        // put replaces existing keys, so this chain leaves sourceType and resolutionType as they
        // were and adds the session data. That session object is passed as a JSON string, not a
        // nested object.
        dynamicLink.put("sourceType", "resolvable")
            .put("resolutionType", "dice")
            .put(
                "chromecastSessionSerialized",
                JSONObject().put("baseUrl", ServerSettings.endeavorBaseUrl + "api/v2")
                    .put("realm", realm)
                    .put("authorisationToken", credentialsManager.credentials?.accessToken)
                    .put("refreshToken", credentialsManager.credentials?.refreshToken)
                    .put(
                        "beacon",
                        JSONObject()
                            .put("action", if (video?.live == true) 3 else 2)
                            .put("cid", video?.cid)
                            .put("startedAt", System.currentTimeMillis())
                            .put("video", video?.id?.toInt())
                            .put("progress", playerPosition)
                            .put("endpoint", ServerSettings.heartbeatUrl),
                    )
                    .toString(),
            )

        val metadataObj = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            // Title and thumbnail are added only when non-blank, so a missing video gives metadata
            // with neither.
            if (video?.title.isNullOrBlank().not()) {
                putString(MediaMetadata.KEY_TITLE, video?.title ?: "")
            }
            if (video?.thumbnail.isNullOrBlank().not()) {
                addImage(WebImage(Uri.parse(video?.thumbnail)))
            }
        }

        // Records the current screen and post id before loading. apply writes asynchronously, so
        // the values may not be on disk when load is called.
        credentialsManager.sharedPreferences
            .edit()
            .putString("fragment_name", "VideoDetail")
            .putString("Post_Id", postId)
            .apply()

        // Create media info using the above details
        val mediaInfo = MediaInfo.Builder(video?.id.toString())
            .setStreamType(if (video?.live == true) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadataObj)
            .setMediaTracks(tracks)
            .setCustomData(dynamicLink)
            .build()
        // With no current session this is null, and both the callback registration and the load
        // are skipped.
        val remoteMediaClient: RemoteMediaClient? =
            castStateResult.castContext?.sessionManager?.currentCastSession?.remoteMediaClient

        // Each loadVideo call registers a new observer on the client; the shown code never
        // unregisters it.
        remoteMediaClient?.registerCallback(
            ChromeCastDetachObserver(
                this,
                remoteMediaClient
            )
        )
        // The start time is playerPosition, in milliseconds.
        remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setCurrentTime(playerPosition).build())
    }
}

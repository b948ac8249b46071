/*
 * Renders a video detail screen from values collected off several flows, with one collector
 * instance per flow and the `type` index choosing the branch in `emit`. Branches cover the page
 * state, the retry error dialog, building and loading the media item from a stream URL, refresh
 * requests, progress reports, favourite failures, player chrome, download states and cast events.
 * The branches do not call each other; they share state through the fragment and its view models.
 * Type 0 stores `fragment.video`, which type 2 needs before it builds the media item. The cast
 * branch sets `castViewModel.playbackPosition`, which type 2 later uses as its seek position. Each
 * branch casts `value` to one fixed type, so a collector built with the wrong index fails with a
 * ClassCastException on its first value.
 */
package video.detail

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cast.CastUiState as CastEvent
import com.google.android.material.button.MaterialButton
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.vdp.VideoDetailController
import com.zenvevio.vdp.VideoDetailFragment
import common.UiEvent
import com.zenvevio.vdp.databinding.DialogSuccessMessageBinding
import java.util.UUID
import com.google.common.base.Ascii
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import android.util.Base64
import app.player.state.LoadState as PlayerStatus
import app.player.state.PlayerViewState as PlayerUiState
import app.state.FragmentState as RefreshState
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.flow.update
import subtitle.SubtitleLanguages
import subtitle.SubtitleSelector
import network.NetworkUtils
import util.ViewExtensions

/**
 * Stateless apart from its two constructor values: `fragment` is the screen every branch reads and
 * mutates, and `type` is fixed for the collector's lifetime, so one instance only ever handles one
 * kind of value.
 */
internal class VideoDetailCollector(
    val fragment: VideoDetailFragment,
    val type: Int
) : FlowCollector<Any?> {


    /**
     * Runs on the collecting coroutine for each value; every branch ends without suspending, so
     * view changes happen synchronously in emission order.
     */
    override suspend fun emit(value: Any?): Unit {
        when (type) {
            0 -> {
                val state = value as VDPViewState
                val binding = fragment.binding
                // Derived on every emission, so the loader hides again as soon as a state with
                // isLoading false arrives.
                binding.loadingLayout.root.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                val video = state.video

                val headerImage = fragment.playerViewLayoutBinding.headerImage
                // The header gets a screen-width variant of the thumbnail URL, while the cast
                // image below gets the raw thumbnail; both loads are enqueued on every emission,
                // including when video is null.
                val thumbUrl = video?.thumbnail?.let { ViewExtensions.toScreenWidthUrl(it) }
                val headerLoader = Coil.imageLoader(headerImage.context)
                val headerRequest = ImageRequest.Builder(headerImage.context)
                headerRequest.data(thumbUrl)
                headerRequest.target(headerImage)
                // The same drawable resource serves as placeholder and error image, so a failed or
                // empty load still leaves a header picture.
                headerRequest.placeholder(2131231337)
                headerRequest.error(2131231337)
                headerLoader.enqueue(headerRequest.build())

                val castImage = fragment.playerViewLayoutBinding.castImage
                val castLoader = Coil.imageLoader(castImage.context)
                val castRequest = ImageRequest.Builder(castImage.context)
                castRequest.data(video?.thumbnail)
                castRequest.target(castImage)
                castLoader.enqueue(castRequest.build())

                // Stored before anything else reads it: the cast check on the next line and the
                // type 2 branch both go through fragment.video.
                fragment.video = video
                // The cast overlay is only switched on here, never off; hiding it is left to the
                // cast branch's showCastOverlay call.
                if (fragment.isCastConnected() && fragment.isCurrentVideoSubscribed()) {
                    io.sentry.config.PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, true)
                }
                // The notification check runs only when no one-shot event is pending, which
                // includes the emission that follows clearing an event below.
                if (state.event == null) {
                    val service =
                        fragment.context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    // Notification 45881 still active: set it and the media session up again
                    for (notification in service!!.activeNotifications) {
                        if (notification.id == 45881) {
                            fragment.setupNotification()
                            fragment.updateMediaSession()
                            break
                        }
                    }
                }
                // Picks the player block and badge layout from the video type; any other value, or
                // a null video, leaves them as they were.
                val typeValue = video?.type?.value
                val liveEventTag = binding.liveEventTag
                val upcomingLayout = binding.upcomingLayout
                if (typeValue == VideoType.LIVE.value) {
                    // The three type cases pass the same arguments except the fourth, which is
                    // true only for UPCOMING; the second is true only when the video has
                    // accessLevel set and the user is logged in.
                    io.sentry.config.PlayerBlock.showClassState(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.credentialsManager.isLoggedIn(),
                        fragment.exoDoris.exoPlayer.isPlaying,
                        false,
                        fragment.credentialsManager.isSubscriptionActive()
                    )
                    upcomingLayout.root.visibility = View.GONE
                    liveEventTag.visibility = View.VISIBLE
                } else if (typeValue == VideoType.UPCOMING.value) {
                    io.sentry.config.PlayerBlock.showClassState(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.credentialsManager.isLoggedIn(),
                        fragment.exoDoris.exoPlayer.isPlaying,
                        true,
                        fragment.credentialsManager.isSubscriptionActive()
                    )
                    ViewExtensions.setUpcomingDate(upcomingLayout.upcomingDate, video.startDate)
                    upcomingLayout.root.visibility = View.VISIBLE
                    liveEventTag.visibility = View.GONE
                } else if (typeValue == VideoType.VOD.value) {
                    io.sentry.config.PlayerBlock.showClassState(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.credentialsManager.isLoggedIn(),
                        fragment.exoDoris.exoPlayer.isPlaying,
                        false,
                        fragment.credentialsManager.isSubscriptionActive()
                    )
                    upcomingLayout.root.visibility = View.GONE
                    liveEventTag.visibility = View.GONE
                }
                // Each one-shot event is acted on once here and then cleared below, so re-emitting
                // the same state does not show the message or snackbar again.
                // Besides the one-shot event, the state's error is shown when it is a page error or a stream conflict.
                when (val event = state.event ?: state.error?.takeIf { it is PageError || (it is PlaybackError && it.isStreamConflict) }) {
                    // Reached when there is no event and the error is absent or of another kind,
                    // for example a PlaybackError whose isStreamConflict is false; nothing is
                    // shown then.
                    null -> {}

                    is ShowMessage -> {
                        // The message layout is only made visible here; this branch does not hide
                        // it again on later states.
                        val messageLayout = binding.messageLayout
                        messageLayout.root.visibility = View.VISIBLE
                        messageLayout.messageText.text = event.message
                    }

                    // The page's error state: a class that could not be loaded, or a stream the server refused.
                    is PageError -> {
                        binding.messageLayout.root.visibility = View.VISIBLE
                        binding.messageLayout.messageText.text = event.message
                    }

                    is PlaybackStopped -> {
                        // With useDefaultMessage set the event's own text is ignored; otherwise
                        // message must be non-null or the !! below throws.
                        val message =
                            if (event.useDefaultMessage) fragment.getString(2131952188) else event.message
                        fragment.snackbar =
                            ViewExtensions.showSnackbar(binding.root, message!!, -2, null, 0, null, 60)
                        // Stops the progress timer before halting the player, then clears the
                        // media items so nothing can resume the stopped stream.
                        fragment.videoDetailViewModel.timerJob?.cancel()
                        fragment.exoDoris.exoPlayer.stop()
                        fragment.exoDoris.exoPlayer.clearMediaItems()
                    }

                    is PlaybackError -> {
                        // Only code "-212" gets its own text. Every other code, including null,
                        // shows the offline licence error; a stream conflict (409) shows its message.
                        if (event.isStreamConflict) {
                            binding.messageLayout.root.visibility = View.VISIBLE
                            binding.messageLayout.messageText.text = event.message
                        } else if (event.code == "-212") {
                            ViewExtensions.showSnackbar(
                                binding.root,
                                fragment.getString(2131951827),
                                0,
                                null,
                                0,
                                null,
                                60
                            )
                        } else {
                            ViewExtensions.showSnackbar(
                                binding.root,
                                fragment.getString(R.string.missing_offline_license_error),
                                0,
                                null,
                                0,
                                null,
                                60
                            )
                        }
                    }

                    is ShowSnackbar -> {
                        // Kept on the fragment so the snackbar can be reached later through
                        // fragment.snackbar.
                        fragment.snackbar =
                            ViewExtensions.showSnackbar(binding.root, event.message, 0, null, 0, null, 60)
                    }
                }
                // Clear the handled event from the state
                do {
                    // Compare-and-set retry loop: if another writer changes uiState between the
                    // read and the write, compareAndSet fails and the newest value is read again.
                    // Only the event is nulled; an error that matched above stays in the state and
                    // is shown again on the next emission. The controller then receives the state
                    // as it was handed in, with its event still set.
                    var value2 = fragment.videoDetailViewModel.uiState.value
                } while (!fragment.videoDetailViewModel.uiState.compareAndSet(
                        value2,
                        value2.copy(event = null)
                    )
                )
                (fragment.controller as VideoDetailController).setData(
                    state,
                    (fragment.args as VideoDetailFragmentArgs).type
                )
            }

            // Shows a retry dialog for a playback failure; value is the text placed into the
            // error_video_play_message format string.
            1 -> {
                val message = value as String
                // Any open playlist dialog and alert dialog are closed first, so the error dialog
                // is the only one on screen.
                val dialogFragment = fragment.playlistDialog
                if (dialogFragment != null && dialogFragment.isAdded) {
                    fragment.playlistDialog?.dismiss()
                }
                val dialog = fragment.alertDialog
                if (dialog != null && dialog.isShowing) {
                    fragment.alertDialog?.dismiss()
                }
                // Inflated without a parent; the AlertDialog below becomes the view's container
                // through setView.
                val inflate = fragment.layoutInflater.inflate(R.layout.dialog_success_message, null, false)
                // Each required child is looked up in turn and the binding is built only when all
                // five exist; the first missing one raises the NullPointerException in its
                // matching else branch. tvErrorMessage is checked but not kept in the binding.
                val btnClose: ImageView? = ViewBindings.findChildViewById(inflate, R.id.btnClose)
                if (btnClose != null) {
                    val btnRetry: MaterialButton? = ViewBindings.findChildViewById(inflate, R.id.btnRetry)
                    if (btnRetry != null) {
                        if (ViewBindings.findChildViewById<TextView>(inflate, R.id.tvErrorMessage) != null) {
                            val tvError: TextView? = ViewBindings.findChildViewById(inflate, R.id.tvError)
                            if (tvError != null) {
                                val btnCancel: MaterialButton? = ViewBindings.findChildViewById(inflate, R.id.btnCancel)
                                if (btnCancel != null) {
                                    val root = inflate as ConstraintLayout
                                    // Stored on the fragment so the click listeners, which receive
                                    // only the fragment, can reach the dialog's views.
                                    fragment.dialogSuccessMessageBinding =
                                        DialogSuccessMessageBinding(root, btnClose, btnRetry, tvError, btnCancel)
                                    // The integers 4, 5 and 6 pick the listener's action for
                                    // retry, close and cancel.
                                    btnRetry.setOnClickListener(VideoDetailClickListener(fragment, 4))
                                    (fragment.dialogSuccessMessageBinding.btnClose as ImageView).setOnClickListener(
                                        VideoDetailClickListener(fragment, 5)
                                    )
                                    (fragment.dialogSuccessMessageBinding.btnCancel as MaterialButton).setOnClickListener(
                                        VideoDetailClickListener(fragment, 6)
                                    )
                                    (fragment.dialogSuccessMessageBinding.tvError as TextView).text =
                                        fragment.getString(
                                            R.string.error_video_play_message,
                                            message
                                        )
                                    // Theme id 0 gives the platform default dialog theme; the
                                    // dialog can be dismissed by back or outside touch because it
                                    // is cancelable.
                                    val create =
                                        AlertDialog.Builder(fragment.requireContext(), 0).create()
                                    create.setView(fragment.dialogSuccessMessageBinding.root as ConstraintLayout)
                                    create.setCancelable(true)
                                    fragment.dialog = create
                                    create.show()
                                } else {
                                    // The message names the missing view through its resource
                                    // name, such as the entry for btnCancel.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            inflate.resources.getResourceName(
                                                R.id.btnCancel
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        inflate.resources.getResourceName(
                                            R.id.tvError
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.resources.getResourceName(
                                        R.id.tvErrorMessage
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.resources.getResourceName(
                                    R.id.btnRetry
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.resources.getResourceName(
                                R.id.btnClose
                            )
                        )
                    )
                }

            }

            // Builds the player's media item from the fetched stream URL, attaches subtitles and
            // offline DRM when they apply, then loads it locally and, while casting, remotely too.
            2 -> {
                val streamUrlDto = value as PlaybackStreamUrlDto
                // The media item is built once. It is skipped while mediaItem is already set, or
                // when hlsUrl is null or blank or the class (whose licence it takes) is not loaded yet.
                if (fragment.videoDetailViewModel.mediaItem == null && fragment.video != null) {
                    val hlsUrl = streamUrlDto.hlsUrl
                    if (hlsUrl != null && !hlsUrl.isBlank()) {
                        // Subtitle state is reset before the new list is read, so a stream without
                        // subtitles leaves none from an earlier stream behind.
                        fragment.playerControlViewModel.resetSubtitles()
                        var subtitleConfigurations: List<MediaItem.SubtitleConfiguration> = emptyList()
                        val languages = ArrayList<String>()
                        val list = streamUrlDto.subtitles
                        if (list != null && list.isNotEmpty()) {
                            // fragment.subtitles is replaced only when the list is non-empty; an
                            // empty or null list keeps the previous value, which the cast load
                            // below reads.
                            fragment.subtitles = streamUrlDto.subtitles
                            val subtitles = streamUrlDto.subtitles
                            if (subtitles != null) {
                                // Only subtitles with a supported format and a known language
                                subtitleConfigurations = subtitles.filter {
                                    // A track is kept only when both its normalized format and its
                                    // normalized language pass the lookups, so an unknown language
                                    // drops the track even in a supported format.
                                    UiEvent.normalize(it.format) in SubtitleLanguages.supportedFormats &&
                                        UiEvent.normalize(it.lang) in SubtitleLanguages.languageNames.keys
                                }.map {
                                    // languages grows in the order of the kept tracks, one entry
                                    // per track, so two tracks with the same language add it
                                    // twice; a null normalized value adds an empty string.
                                    languages.add(UiEvent.normalize(it.lang) ?: "")
                                    val configBuilder = MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
                                    val format = it.format
                                    // The raw format decides the MIME type: "vtt" becomes
                                    // text/vtt, any other non-null text such as "srt" becomes
                                    // text/x-unknown, and a null format sets no MIME type.
                                    configBuilder.setMimeType(
                                        if (format != null) {
                                            if (format == "vtt") "text/vtt" else "text/x-unknown"
                                        } else {
                                            null
                                        })
                                    configBuilder.setLanguage(it.lang)
                                    // 1 is Media3's C.SELECTION_FLAG_DEFAULT and 0 sets no role
                                    // flags, so each track is marked as a default choice.
                                    configBuilder.setSelectionFlags(1)
                                    configBuilder.setRoleFlags(0)
                                    // The display label comes from the same language table used in
                                    // the filter, with "Unknown" when no name is found.
                                    configBuilder.setLabel(
                                        SubtitleLanguages.languageNames[UiEvent.normalize(it.lang)] ?: "Unknown")
                                    configBuilder.build()
                                }
                            }
                            // Skipped for an empty list, so the control view model keeps the empty
                            // state from resetSubtitles.
                            fragment.playerControlViewModel.setSubtitleLanguages(languages)
                        }
                        val dialogBinding = fragment.dialogBinding
                        // Created even with no subtitles, in which case the selector gets an empty
                        // language list.
                        fragment.subtitleSelector = SubtitleSelector(dialogBinding, languages, fragment)
                        val mediaItemBuilder = MediaItem.Builder()
                        val streamUrl = streamUrlDto.hlsUrl
                        // hlsUrl was checked to be non-blank above, so the URI is always set here.
                        mediaItemBuilder.setUri(if (streamUrl == null) null else Uri.parse(streamUrl))
                        mediaItemBuilder.setSubtitleConfigurations(subtitleConfigurations)
                        val mediaItem =
                            if (fragment.video?.offlineLicence != null && (fragment.video?.downloadState) == VideoDownloadState.DOWNLOADED) {
                                // Downloaded video: play offline with a Widevine DRM configuration
                                val builder = mediaItemBuilder
                                val offlineLicence = fragment.video?.offlineLicence
                                // The scheme string is fixed, so this resolves to C.WIDEVINE_UUID;
                                // the UUID.fromString fallback with null is only reached for names
                                // outside the three listed systems.
                                val drmUuid: UUID? = when (Ascii.toLowerCase("widevine")) {
                                    "playready" -> C.PLAYREADY_UUID
                                    "widevine" -> C.WIDEVINE_UUID
                                    "clearkey" -> C.CLEARKEY_UUID
                                    else -> try {
                                        UUID.fromString("widevine")
                                    } catch (e: RuntimeException) {
                                        null
                                    }
                                }
                                val hashMap = HashMap<String, String>()
                                if (!TextUtils.isEmpty(null)) {
                                    hashMap["Authorization"] = "Bearer null"
                                }
                                if (hashMap.isNotEmpty()) {
                                    hashMap["X-DRM-INFO"] =
                                        JSONObject().put("system", C.WIDEVINE_UUID.toString()).toString()
                                }
                                val requestHeaders = ImmutableMap.copyOf(hashMap)
                                val itemBuilder = builder
                                // Falls back to Widevine when no UUID could be resolved.
                                val drmConfiguration = MediaItem.DrmConfiguration.Builder(drmUuid ?: C.WIDEVINE_UUID)
                                drmConfiguration.setLicenseUri(null as String?)
                                drmConfiguration.setLicenseRequestHeaders(requestHeaders)
                                // Single session, the default licence URI is not forced, clear
                                // content is not played before a key is ready, and no track types
                                // are forced into a session.
                                drmConfiguration.setMultiSession(false)
                                drmConfiguration.setForceDefaultLicenseUri(false)
                                drmConfiguration.setPlayClearContentWithoutKey(false)
                                drmConfiguration.setForcedSessionTrackTypes(ImmutableList.of())
                                // The offline licence is the stored key set of the downloaded class.
                                drmConfiguration.setKeySetId(Base64.decode(offlineLicence, Base64.DEFAULT))
                                // builder and itemBuilder are the same MediaItem.Builder, so the
                                // DRM configuration lands on the item built on the next line.
                                itemBuilder.setDrmConfiguration(drmConfiguration.build())
                                builder.build()
                            } else {
                                mediaItemBuilder.build()
                            }
                        // Setting mediaItem here is what blocks later stream URLs from rebuilding
                        // the item, because of the null check at the top of this branch.
                        fragment.videoDetailViewModel.mediaItem = mediaItem
                        if ((fragment.context?.let {
                                NetworkUtils.isConnected(it)
                            }) == true) {
                            // The "first" progress report at position 0 is sent only while the
                            // network is connected; offline playback skips it.
                            fragment.videoDetailViewModel.trackProgress(0L, "first")
                        }
                        fragment.videoDetailViewModel.mediaItem?.let {
                            fragment.exoDoris.exoPlayer.setMediaItem(it)
                        }
                        // A positive position taken from a cast session wins; otherwise the saved
                        // watch progress in seconds is converted, for example 90 becomes 90000 ms.
                        if (fragment.castViewModel.playbackPosition > 0L) {
                            fragment.exoDoris.seekTo(fragment.castViewModel.playbackPosition)
                        } else {
                            fragment.exoDoris.seekTo(
                                TimeUnit.SECONDS.toMillis(fragment.videoDetailViewModel.currentWatchProgress)
                            )
                        }
                        // Without cast the player wrapper's setData starts local playback; while
                        // casting the player is only prepared, which keeps it ready without
                        // handing it data.
                        if (!fragment.isCastConnected()) {
                            fragment.exoDoris.setData()
                        } else {
                            fragment.exoDoris.exoPlayer.prepare()
                        }
                        // Remote media is loaded only while casting, and only for the member's own class.
                        if (fragment.isCastConnected() && fragment.isCurrentVideoSubscribed()) {
                            // Position is always the saved watch progress, not the cast position
                            // used for the local seek above.
                            fragment.castViewModel.loadVideo(
                                fragment.video,
                                fragment.videoDetailViewModel.videoId,
                                fragment.subtitles,
                                TimeUnit.SECONDS.toMillis(fragment.videoDetailViewModel.currentWatchProgress)
                            )
                        }
                    }
                }
            }

            // Acts only when a refresh is flagged: playlists are cleared before the video is
            // loaded again, and the shared flag is reset afterwards so the same request is not
            // handled twice.
            3 -> {
                if ((value as RefreshState).isRefreshRequired) {
                    fragment.videoDetailViewModel.resetPlaylists()
                    fragment.videoDetailViewModel.loadVideo()
                    (fragment.refreshSharedViewModel as RefreshSharedViewModel).reset()
                }
            }

            4 -> {
                // Sent only when connected. Position is read twice: the first read is reported,
                // and the second decides between "last" (equal to the player's duration) and
                // "checkpoint". Type 8 does exactly the same.
                if ((value as ProgressEvent) == ProgressEvent.SEND_EVENT) {
                    val context = fragment.context
                    if (context?.let { NetworkUtils.isConnected(it) } == true) {
                        val videoDetailViewModel = fragment.videoDetailViewModel
                        val position = fragment.exoDoris.currentPosition()
                        val position2 = fragment.exoDoris.currentPosition()
                        videoDetailViewModel.trackProgress(
                            position,
                            if (position2 == fragment.exoDoris.exoPlayer.duration)
                                "last"
                            else
                                "checkpoint"
                        )
                    }
                }
            }

            // Only a false result shows feedback; a true result is silent.
            5 -> {
                if (!(value as Boolean)) {
                    ViewExtensions.showSnackbar(
                        fragment.binding.root,
                        "Failed to add to favorite",
                        0,
                        null,
                        0,
                        null,
                        62
                    )
                }
            }

            6 -> {
                // Several parts of the player UI are derived from one state, so each emission
                // applies all of them.
                val uiState = value as PlayerUiState
                val playerBinding = fragment.playerViewLayoutBinding
                // Not-initialised resets the player block, hides the live badge and marks the
                // controls idle; if playbackUrlFetched is also true, the playing state is applied
                // after this reset in the same emission.
                if (uiState.isVideoInit == PlayerStatus.NOT_INITIALISED) {
                    io.sentry.config.PlayerBlock.reset(playerBinding)
                    fragment.binding.liveEventTag.visibility = View.GONE
                    fragment.playerControlViewModel.setIdle(true)
                }
                if (uiState.playbackUrlFetched) {
                    io.sentry.config.PlayerBlock.showPlaying(playerBinding, fragment.playerControlViewModel.controlsState())
                }
                // Landscape (0) in fullscreen, portrait (1) otherwise
                fragment.requireActivity().requestedOrientation = if (uiState.isFullScreen) 0 else 1
                // Button selection mirrors the state, so its selected drawable tracks fullscreen
                // and mute even when they were changed elsewhere.
                playerBinding.fullscreenButton.isSelected = uiState.isFullScreen
                playerBinding.muteButton.isSelected = uiState.isMuted
                val playerView = playerBinding.playerView
                val player = playerView.player
                if (player != null) {
                    // Muted means volume 0. Unmuted gives full volume back (the player's volume with audio
                    // focus held).
                    var volume = 0.0f
                    if (!uiState.isMuted) {
                        val currentPlayer = playerView.player
                        if (currentPlayer != null) {
                            volume = 1.0f
                        }
                    }
                    // Skipped when the player view has no player attached.
                    player.volume = volume
                }
            }

            // Handles download status updates for the current video; states not listed below are
            // ignored.
            7 -> {
                when (value as VideoDownloadState) {
                    VideoDownloadState.DOWNLOADED -> {
                        val snackbar = ViewExtensions.showSnackbar(
                            fragment.binding.root,
                            "Your video has been downloaded!",
                            0,
                            null,
                            R.color.white,
                            R.drawable.ic_round_check_vector,
                            12
                        )
                        // The "View" action only dismisses the snackbar.
                        snackbar.setAction("View") { snackbar.dismiss() }
                    }

                    VideoDownloadState.ERROR -> {
                        ViewExtensions.showSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.missing_offline_license_error),
                            0,
                            null,
                            0,
                            null,
                            60
                        )
                    }

                    VideoDownloadState.NOT_DOWNLOADED -> {
                        // Leaves the screen only when the video is not downloaded and the device
                        // is offline; online, the screen stays.
                        if (!NetworkUtils.isConnected(fragment.binding.root.context)) {
                            NavHostFragment.findNavController(fragment).navigateUp()
                        }
                    }

                    VideoDownloadState.DOWNLOADING_STARTED -> {
                        ViewExtensions.showSnackbar(
                            fragment.binding.root,
                            "Your video started downloading....",
                            0,
                            null,
                            R.color.white,
                            R.drawable.ic_downloading,
                            12
                        )
                    }

                    else -> {}
                }
            }

            8 -> {
                // When the duration is still unknown, Media3 reports C.TIME_UNSET, which no read
                // position equals, so the report is "checkpoint".
                if ((value as ProgressEvent) == ProgressEvent.SEND_EVENT) {
                    val context2 = fragment.context
                    if (context2?.let { NetworkUtils.isConnected(it) } == true) {
                        val videoDetailViewModel2 = fragment.videoDetailViewModel
                        val position = fragment.exoDoris.currentPosition()
                        val position2 = fragment.exoDoris.currentPosition()
                        videoDetailViewModel2.trackProgress(
                            position,
                            if (position2 == fragment.exoDoris.exoPlayer.duration)
                                "last"
                            else
                                "checkpoint"
                        )
                    }
                }
            }

            else -> {
                // Any type index outside 0 to 8 lands here, so every such collector must be fed
                // cast events.
                val castEvent = value as CastEvent
                fragment.castState = castEvent.castState
                // Remote loading here does not check the subscription, unlike the loads from type
                // 0 and type 2.
                if (castEvent.loadMedia) {
                    fragment.castViewModel.loadVideo(
                        fragment.video,
                        fragment.videoDetailViewModel.videoId,
                        fragment.subtitles,
                        TimeUnit.SECONDS.toMillis(fragment.videoDetailViewModel.currentWatchProgress)
                    )
                }
                if (castEvent.sessionStarted && fragment.isCurrentVideoSubscribed()) {
                    // Only a video whose live flag is false copies the remote position; a live
                    // video or a null flag keeps the old value, which type 2 reads when it seeks.
                    if (fragment.video?.live == false) {
                        fragment.castViewModel.playbackPosition = castEvent.position
                    }
                    // Starting playback is driven through the play button's own click handler
                    // rather than by calling the player directly.
                    fragment.playerViewLayoutBinding.playButton.performClick()
                }
                // Applied on every cast event, so this call both shows and hides the overlay,
                // unlike the show-only call in type 0.
                io.sentry.config.PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, castEvent.showCastOverlay)
            }
        }
    }
}

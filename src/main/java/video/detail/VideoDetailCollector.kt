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
import cast.CastEvent
import com.google.android.material.button.MaterialButton
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.vdp.VideoDetailController
import com.zenvevio.vdp.VideoDetailFragment
import common.UiEvent
import databinding.DialogSuccessMessageBinding
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import listener.ActionListener
import player.PlayerStatus
import player.PlayerUiState
import refresh.RefreshState
import subtitle.SubtitleLanguages
import subtitle.SubtitleSelector
import util.NetworkUtils
import util.ViewExtensions

/**
 * One collector class serves several flows; type picks the branch. Each branch casts value to its
 * own type, so pairing a type with the wrong flow throws ClassCastException.
 */
internal class VideoDetailCollector(
    val fragment: VideoDetailFragment,
    val type: Int
) : FlowCollector<Any?> {


    /**
     * Types 0 to 8 have their own branches. Every other type is treated as a CastEvent stream.
     */
    override suspend fun emit(value: Any?): Unit {
        when (type) {
            0 -> {
                // A null value throws here because the cast is to a non-null type.
                val state = value as VDPViewState
                val binding = fragment.binding
                binding.loadingLayout.root.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                val video = state.video

                val headerImage = fragment.playerViewLayoutBinding.headerImage
                // thumbUrl is null when video or thumbnail is null. The header uses the
                // screen-width URL; the cast image below uses the raw thumbnail.
                val thumbUrl = video?.thumbnail?.let { ViewExtensions.toScreenWidthUrl(it) }
                val headerLoader = a1.zza.zza(headerImage.context)
                val headerRequest = j1.zzg(headerImage.context)
                headerRequest.zzc_2 = thumbUrl
                headerRequest.zze(headerImage)
                headerRequest.zzc(2131231337)
                headerRequest.zzb(2131231337)
                headerLoader.zzb(headerRequest.zza())

                val castImage = fragment.playerViewLayoutBinding.castImage
                val castLoader = a1.zza.zza(castImage.context)
                val castRequest = j1.zzg(castImage.context)
                castRequest.zzc_2 = video?.thumbnail
                castRequest.zze(castImage)
                castLoader.zzb(castRequest.zza())

                fragment.video = video
                if (fragment.isCastConnected() && fragment.isCurrentVideoSubscribed()) {
                    io.sentry.config.zza.zzaf(fragment.playerViewLayoutBinding, true)
                }
                // Runs whenever no event is pending. It requires an attached fragment: a null
                // context makes service null and the !! throws. Only the first notification with
                // id 45881 triggers the setup; the loop stops there.
                if (state.playbackStreamUrl == null) {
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
                val typeValue = video?.type?.value
                val liveEventTag = binding.liveEventTag
                val upcomingLayout = binding.upcomingLayout
                // LIVE, UPCOMING and VOD make the same call, except that only UPCOMING passes
                // true. Reaching any branch means video?.type?.value matched, so video was
                // non-null. A null video or another type leaves the tag and upcoming layout
                // unchanged.
                if (typeValue == VideoType.LIVE.value) {
                    io.sentry.config.zza.zzag(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.accessViewModel.hasAccess(),
                        fragment.exoDoris.zzl?.zzcn() ?: false,
                        false,
                        fragment.accessViewModel.accessStatus()
                    )
                    upcomingLayout.root.visibility = View.GONE
                    liveEventTag.visibility = View.VISIBLE
                } else if (typeValue == VideoType.UPCOMING.value) {
                    io.sentry.config.zza.zzag(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.accessViewModel.hasAccess(),
                        fragment.exoDoris.zzl?.zzcn() ?: false,
                        true,
                        fragment.accessViewModel.accessStatus()
                    )
                    ViewExtensions.setUpcomingDate(upcomingLayout.upcomingDate, video.startDate)
                    upcomingLayout.root.visibility = View.VISIBLE
                    liveEventTag.visibility = View.GONE
                } else if (typeValue == VideoType.VOD.value) {
                    io.sentry.config.zza.zzag(
                        fragment.playerViewLayoutBinding,
                        video!!.accessLevel && fragment.accessViewModel.hasAccess(),
                        fragment.exoDoris.zzl?.zzcn() ?: false,
                        false,
                        fragment.accessViewModel.accessStatus()
                    )
                    upcomingLayout.root.visibility = View.GONE
                    liveEventTag.visibility = View.GONE
                }
                // Each one-shot event is acted on once here and then cleared below, so re-emitting
                // the same state does not show the message or snackbar again.
                when (val event = state.playbackStreamUrl) {
                    null -> {}

                    is ShowMessage -> {
                        val messageLayout = binding.messageLayout
                        messageLayout.root.visibility = View.VISIBLE
                        messageLayout.messageText.text = event.message
                    }

                    is PlaybackStopped -> {
                        // message!! throws when useDefaultMessage is false and message is null.
                        val message =
                            if (event.useDefaultMessage) fragment.getString(2131952188) else event.message
                        // Unlike the error snackbars, this one is kept in fragment.snackbar so it
                        // can be reached after this call.
                        fragment.snackbar =
                            ViewExtensions.showSnackbar(binding.root, message!!, -2, null, 0, null, 60)
                        fragment.videoDetailViewModel.playbackJob?.let {
                            kotlinx.coroutines.zzae.zzn(it).zze(null)
                        }
                        fragment.exoDoris.zzi()
                        fragment.exoDoris.zzg()
                    }

                    is PlaybackError -> {
                        // Only code "-212" gets its own text. Every other code, including null,
                        // shows the offline licence error.
                        if (event.code == "-212") {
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
                        fragment.snackbar =
                            ViewExtensions.showSnackbar(binding.root, event.message, 0, null, 0, null, 60)
                    }
                }
                // Clear the handled event from the state
                do {
                    // Retries until no other writer changed the state between this read and the
                    // swap. The new value is copied from a fresh read, so only playbackStreamUrl
                    // is reset and every other field keeps its latest value.
                    var value2 = fragment.videoDetailViewModel.state.value
                } while (!fragment.videoDetailViewModel.state.compareAndSet(
                        value2,
                        fragment.videoDetailViewModel.state.value.copy(playbackStreamUrl = null)
                    )
                )
                (fragment.controller.value as VideoDetailController).setData(
                    state,
                    Integer((fragment.args.value as VideoDetailFragmentArgs).type)
                )
            }

            // Any open dialog fragment or alert dialog is closed first, so the new dialog is not
            // stacked on top of them.
            1 -> {
                val message = value as String
                val dialogFragment = fragment.dialogFragment
                if (dialogFragment != null && dialogFragment.zzag()) {
                    fragment.dialogFragment?.zzbi()
                }
                val dialog = fragment.alertDialog
                if (dialog != null && dialog.isShowing) {
                    fragment.alertDialog?.dismiss()
                }
                // Inflated without a parent. Each required view is looked up in turn, and the
                // first missing id throws NullPointerException naming that resource.
                // tvErrorMessage must exist but is not kept in the binding.
                val inflate = fragment.layoutInflater.inflate(R.layout.dialog_success_message, null, false)
                val btnClose: ImageView? = I2.zzau.zzj(inflate, R.id.btnClose)
                if (btnClose != null) {
                    val btnRetry: MaterialButton? = I2.zzau.zzj(inflate, R.id.btnRetry)
                    if (btnRetry != null) {
                        if (I2.zzau.zzj<TextView>(inflate, R.id.tvErrorMessage) != null) {
                            val tvError: TextView? = I2.zzau.zzj(inflate, R.id.tvError)
                            if (tvError != null) {
                                val btnCancel: MaterialButton? = I2.zzau.zzj(inflate, R.id.btnCancel)
                                if (btnCancel != null) {
                                    val root = inflate as ConstraintLayout
                                    fragment.dialogSuccessMessageBinding =
                                        DialogSuccessMessageBinding(root, btnClose, btnRetry, tvError, btnCancel)
                                    // The index passed to VideoDetailClickListener selects the
                                    // action: 4 for retry, 5 for close, 6 for cancel.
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
                                    // Theme id 0 makes AlertDialog use the context's default alert
                                    // dialog theme.
                                    val create =
                                        AlertDialog.Builder(fragment.requireContext(), 0).create()
                                    create.setView(fragment.dialogSuccessMessageBinding.root as ConstraintLayout)
                                    create.setCancelable(true)
                                    // Stored in successDialog, not alertDialog.
                                    fragment.successDialog = create
                                    create.show()
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".concat(
                                            inflate.resources.getResourceName(
                                                R.id.btnCancel
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".concat(
                                        inflate.resources.getResourceName(
                                            R.id.tvError
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".concat(
                                    inflate.resources.getResourceName(
                                        R.id.tvErrorMessage
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".concat(
                                inflate.resources.getResourceName(
                                    R.id.btnRetry
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            inflate.resources.getResourceName(
                                R.id.btnClose
                            )
                        )
                    )
                }

            }

            2 -> {
                val streamUrlDto = value as PlaybackStreamUrlDto
                // The media item is built once. It is skipped while mediaItem is already set, or
                // when hlsUrl is null or blank, so later stream URLs are ignored.
                if (fragment.videoDetailViewModel.mediaItem == null) {
                    val hlsUrl = streamUrlDto.hlsUrl
                    if (hlsUrl != null && !hlsUrl.isBlank()) {
                        fragment.playerControlViewModel.resetSubtitles()
                        var subtitleConfigurations: List<F3.zzbd> = emptyList()
                        val languages = ArrayList<String>()
                        val list = streamUrlDto.subtitles
                        // With a null or empty list, subtitleConfigurations and languages stay
                        // empty, fragment.subtitles keeps its old value and setSubtitleLanguages
                        // is not called.
                        if (list != null && list.isNotEmpty()) {
                            fragment.subtitles = streamUrlDto.subtitles
                            val subtitles = streamUrlDto.subtitles
                            if (subtitles != null) {
                                // Only subtitles with a supported format and a known language
                                subtitleConfigurations = subtitles.filter {
                                    UiEvent.normalize(it.format) in SubtitleLanguages.supportedFormats &&
                                        UiEvent.normalize(it.lang) in SubtitleLanguages.languageNames.keys
                                }.map {
                                    languages.add(UiEvent.normalize(it.lang) ?: "")
                                    val configBuilder = A.zzp(Uri.parse(it.url))
                                    val format = it.format
                                    configBuilder.zzd_2 =
                                        if (format != null) {
                                            // Compares the raw format, not the normalized one used
                                            // in the filter. Only exactly "vtt" gets text/vtt; any
                                            // other format that passed the filter gets
                                            // text/x-unknown.
                                            if (format == "vtt") "text/vtt" else "text/x-unknown"
                                        } else {
                                            null
                                        }
                                    configBuilder.zze_2 = it.lang
                                    configBuilder.zza_2 = 1
                                    configBuilder.zzb = 0
                                    // Falls back to the label "Unknown" when the normalized
                                    // language has no name.
                                    configBuilder.zzf =
                                        SubtitleLanguages.languageNames[UiEvent.normalize(it.lang)] ?: "Unknown"
                                    F3.zzbd(configBuilder)
                                }
                            }
                            fragment.playerControlViewModel.setSubtitleLanguages(languages)
                        }
                        val dialogBinding = fragment.dialogBinding
                        // Built even when languages is empty.
                        fragment.subtitleSelector = SubtitleSelector(dialogBinding, languages, fragment)
                        val mediaItemBuilder = F3.zzas(0)
                        val streamUrl = streamUrlDto.hlsUrl
                        mediaItemBuilder.zzd = if (streamUrl == null) null else Uri.parse(streamUrl)
                        mediaItemBuilder.zzh = l6.zzab.zzae(subtitleConfigurations)
                        val mediaItem =
                            if (fragment.video?.offlineLicence != null && (fragment.video?.downloadState) == VideoDownloadState.DOWNLOADED) {
                                // Downloaded video: play offline with a Widevine DRM configuration
                                val builder = w2.zzd()
                                builder.zzb(mediaItemBuilder)
                                K4.zzb.zzm(!builder.zzf)
                                builder.zzb_2 = true
                                val offlineLicence = fragment.video?.offlineLicence
                                K4.zzb.zzm(!builder.zzf)
                                // Maps the scheme name to its UUID constant. Any other name is
                                // parsed as a UUID string, giving null when it is not in UUID
                                // form.
                                val drmUuid: UUID? = when (o6.zzk.zzx("widevine")) {
                                    "playready" -> F3.zzi.zze
                                    "widevine" -> F3.zzi.zzd
                                    "clearkey" -> F3.zzi.zzc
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
                                        j5.zza.zzj(j5.zza.zzs(F3.zzi.zzd), null)
                                }
                                val requestHeaders = l6.zzau.zzb(hashMap)
                                if (builder.zza == null) {
                                    builder.zza = F3.zzas(0)
                                }
                                val itemBuilder = builder.zza
                                val drmConfiguration = F3.zzaw(0)
                                drmConfiguration.zza = drmUuid
                                drmConfiguration.zzb = null
                                drmConfiguration.zzc = requestHeaders
                                drmConfiguration.zzd = false
                                drmConfiguration.zze = false
                                drmConfiguration.zzf = false
                                drmConfiguration.zzg = l6.zzap.zzad
                                drmConfiguration.zzh = null
                                itemBuilder.zzf = drmConfiguration
                                K4.zzb.zzm(!builder.zzf)
                                builder.zzc = offlineLicence
                                val licence = fragment.video?.offlineLicence
                                K4.zzb.zzm(!builder.zzf)
                                builder.zzc = licence
                                builder.zza()
                            } else {
                                val builder = w2.zzd()
                                builder.zzb(mediaItemBuilder)
                                builder.zza()
                            }
                        fragment.videoDetailViewModel.mediaItem = mediaItem
                        // Progress "first" is only reported with a network connection. Offline
                        // playback sends nothing here.
                        if ((fragment.context?.let {
                                NetworkUtils.isConnected(it)
                            }) == true) {
                            fragment.videoDetailViewModel.trackProgress(0L, "first")
                        }
                        fragment.videoDetailViewModel.mediaItem?.let {
                            fragment.exoDoris.zzd(it)
                        }
                        // A cast resume position above zero wins. Otherwise the saved progress in
                        // seconds is converted to milliseconds, e.g. 90 s gives 90000 ms.
                        if (fragment.castViewModel.resumePosition > 0L) {
                            fragment.exoDoris.zzh(fragment.castViewModel.resumePosition)
                        } else {
                            fragment.exoDoris.zzh(
                                TimeUnit.SECONDS.toMillis(fragment.videoDetailViewModel.currentWatchProgress)
                            )
                        }
                        if (!fragment.isCastConnected()) {
                            fragment.exoDoris.zzf()
                        } else {
                            fragment.exoDoris.zze()
                        }
                        // Remote media is loaded only while casting and only when
                        // isCurrentVideoSubscribed() is false.
                        if (fragment.isCastConnected() && !fragment.isCurrentVideoSubscribed()) {
                            fragment.castViewModel.loadRemoteMedia(
                                fragment.video,
                                fragment.videoDetailViewModel.playbackStream,
                                fragment.subtitles,
                                fragment.videoDetailViewModel.currentWatchProgress
                            )
                        }
                    }
                }
            }

            3 -> {
                // The shared refresh flag is reset after reloading, so the same refresh request is
                // not handled twice.
                if ((value as RefreshState).isRefreshRequired) {
                    fragment.videoDetailViewModel.getHomeVideos()
                    fragment.videoDetailViewModel.loadVideo()
                    (fragment.refreshSharedViewModel.value as RefreshSharedViewModel).reset()
                }
            }

            4 -> {
                // Sent only when connected. Position is read twice: the first read is reported,
                // and the second decides between "last" (equal to exoDoris.zzl.zzdv()) and
                // "checkpoint". Type 8 does exactly the same.
                if ((value as ProgressEvent) == ProgressEvent.SEND_EVENT) {
                    val context = fragment.context
                    if (context?.let { NetworkUtils.isConnected(it) } == true) {
                        val videoDetailViewModel = fragment.videoDetailViewModel
                        val position = fragment.exoDoris.zzb()
                        val position2 = fragment.exoDoris.zzb()
                        videoDetailViewModel.trackProgress(
                            position,
                            if (position2 == fragment.exoDoris.zzl.zzdv())
                                "last"
                            else
                                "checkpoint"
                        )
                    }
                }
            }

            5 -> {
                // Only a failed add gives feedback; true shows nothing.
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
                val uiState = value as PlayerUiState
                val playerBinding = fragment.playerViewLayoutBinding
                // The NOT_INITIALISED reset and the refreshControls update are independent; one
                // emission can do both.
                if (uiState.status == PlayerStatus.NOT_INITIALISED) {
                    io.sentry.config.zza.zzah(playerBinding)
                    fragment.binding.liveEventTag.visibility = View.GONE
                    fragment.playerControlViewModel.setIdle(true)
                }
                if (uiState.refreshControls) {
                    io.sentry.config.zza.zzai(playerBinding, fragment.playerControlViewModel.controlsState())
                }
                // Landscape (0) in fullscreen, portrait (1) otherwise
                fragment.requireActivity().requestedOrientation = if (uiState.isFullscreen) 0 else 1
                playerBinding.fullscreenButton.isSelected = uiState.isFullscreen
                playerBinding.muteButton.isSelected = uiState.isMuted
                val playerView = playerBinding.playerView
                val player = playerView.player
                if (player != null) {
                    // Muted means volume 0. Unmuted writes back the volume read from the player
                    // itself.
                    var volume = 0.0f
                    if (!uiState.isMuted) {
                        val currentPlayer = playerView.player
                        if (currentPlayer != null) {
                            val exoPlayer = currentPlayer as F3.zzah
                            exoPlayer.zzfe()
                            volume = exoPlayer.zzba.zzg
                        }
                    }
                    (player as F3.zzah).zzex(volume)
                }
            }

            7 -> {
                // States other than these four are ignored.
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
                        // Adds a "View" action to the download-complete snackbar.
                        snackbar.zzg("View", ActionListener(snackbar, 19, fragment))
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
                        // NOT_DOWNLOADED acts only when there is no network connection.
                        if (!NetworkUtils.isConnected(fragment.binding.root.context)) {
                            M6.zzbb.zzi(fragment).zzo()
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
                // Same handling as type 4: reported only when connected, labelled "last" or
                // "checkpoint" from the second position read.
                if ((value as ProgressEvent) == ProgressEvent.SEND_EVENT) {
                    val context2 = fragment.context
                    if (context2?.let { NetworkUtils.isConnected(it) } == true) {
                        val videoDetailViewModel2 = fragment.videoDetailViewModel
                        val position = fragment.exoDoris.zzb()
                        val position2 = fragment.exoDoris.zzb()
                        videoDetailViewModel2.trackProgress(
                            position,
                            if (position2 == fragment.exoDoris.zzl.zzdv())
                                "last"
                            else
                                "checkpoint"
                        )
                    }
                }
            }

            else -> {
                val castEvent = value as CastEvent
                // castState is updated before anything else, so the calls below see the new state.
                fragment.castState = castEvent.castState
                if (castEvent.loadMedia) {
                    fragment.castViewModel.loadRemoteMedia(
                        fragment.video,
                        fragment.videoDetailViewModel.playbackStream,
                        fragment.subtitles,
                        fragment.videoDetailViewModel.currentWatchProgress
                    )
                }
                if (castEvent.sessionStarted && fragment.isCurrentVideoSubscribed()) {
                    // Only a video whose live flag is false takes the cast position. A null live
                    // flag also skips it.
                    if (fragment.video?.live == false) {
                        fragment.castViewModel.resumePosition = castEvent.position
                    }
                    // Starts playback through the play button's own click handler, as if tapped.
                    fragment.playerViewLayoutBinding.playButton.performClick()
                }
                // The cast overlay is updated on every cast event, whether or not media was
                // loaded.
                io.sentry.config.zza.zzaf(fragment.playerViewLayoutBinding, castEvent.showCastOverlay)
            }
        }
    }
}

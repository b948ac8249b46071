/*
 * Turns emissions from the nutrition details screen's flows into view and player updates, and kind
 * is fixed per instance to pick the branch: 0 handles refresh state, 1 the details load state, 2
 * player view state, 3 a fetched stream URL, and any other kind cast events. The branches pass
 * data through the fragment's fields instead of return values. The success branch sets
 * fragment.video, which the play handler and cast loads read, and the stream branch builds the
 * popupWindow that the subtitles button shows. chromeCastViewModel.playbackPosition carries a
 * dropped cast session's position back to local playback.
 */
package app.nutrition

import com.iterable.iterableapi.IterableApi
import com.zenvevio.data.getAnalyticsJsonPayload
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.viewModelScope
import cast.CastUiState as ControllerEvent
import coil.request.ImageRequest
import app.router.DeepLinkRouter
import androidx.navigation.fragment.NavHostFragment
import androidx.media3.common.MediaItem
import subtitle.SubtitleLanguages
import app.player.state.PlayerViewState
import app.player.state.LoadState as VideoInitState
import app.state.FragmentState
import common.UiEvent as StringUtils
import app.util.toScreenWidthUrl
import coil.Coil
import com.google.common.collect.ImmutableList
import com.zenvevio.R
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.nutrition.NutritionDetailsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// One collector per flow of the details screen; kind picks which emission type is handled.
internal class NutritionDetailsCollector2(
    private val fragment: NutritionDetailsFragment,
    private val kind: Int,
) : FlowCollector<Any> {

    /**
     * Each branch casts value with as, so an instance whose kind does not match the flow it
     * collects throws ClassCastException on its first emission.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            // Only a state that asks for a refresh reloads, and the DetailsLoader runs in the view
            // model's scope, so emit returns without waiting for the load.
            0 -> if ((value as FragmentState).isRefreshRequired) {
                val vm = fragment.nutritionViewModel
                val productId = fragment.productId
                vm.viewModelScope.launch { DetailsLoader(vm, productId)(this) }
            }
            // Error and success both set the same header and body views, so whichever state
            // arrives last decides what is visible, while idle changes only the main body.
            1 -> when (val state = value as SealedState) {
                is ErrorState -> {
                    // On error the pager and main body are hidden, and the empty header shows the
                    // error message with the retry label.
                    fragment.binding.vpDetails.setVisibility(View.GONE)
                    fragment.binding.header.conEmpty.setVisibility(View.VISIBLE)
                    fragment.binding.header.messageView.setText(state.message)
                    fragment.binding.header.tryAgain.setText(fragment.resources.getString(R.string.nutrition_retry_message))
                    fragment.binding.body.conMain.setVisibility(View.GONE)
                }
                is IdleState -> {
                    fragment.binding.body.conMain.setVisibility(View.VISIBLE)
                }
                is SuccessState -> {
                    val nutrition = state.nutrition
                    // Paid content goes to the controller only for a subscriber, and a
                    // non-subscriber is sent to login and routed instead, leaving fragment.video
                    // unchanged. Free content always reaches the controller, and the view code
                    // below runs in every case.
                    if (!nutrition.freeContent) {
                        if (!fragment.credentialsManager.isSubscribed()) {
                            fragment.openLogin()
                            DeepLinkRouter.route(NavHostFragment.findNavController(fragment), "DEEPLINK")
                        } else {
                            fragment.video = nutrition.video
                            fragment.detailsController.setData(nutrition)
                        }
                    } else {
                        fragment.video = nutrition.video
                        fragment.detailsController.setData(nutrition)
                    }

                    // The pager and the empty header are both driven by isEmpty, gated or not, so
                    // one is visible exactly when the other is gone.
                    fragment.binding.vpDetails.setVisibility(if (!nutrition.isEmpty) View.VISIBLE else View.GONE)
                    fragment.binding.header.conEmpty.setVisibility(if (nutrition.isEmpty) View.VISIBLE else View.GONE)
                    fragment.binding.header.messageView.setText(nutrition.message)
                    fragment.binding.header.tryAgain.setText(fragment.resources.getString(R.string.nutrition_retry_message))
                    fragment.binding.body.conMain.setVisibility(View.GONE)

                    // With a video the player, its controls and both thumbnails are wired up, and
                    // without one every player-related view is hidden.
                    if (nutrition.video != null) {
                        fragment.playerViewLayoutBinding.playerView.player = fragment.exoDoris.exoPlayer
                        val surfaceView = fragment.playerViewLayoutBinding.playerView.videoSurfaceView
                        // setSecure applies only when the player renders through a SurfaceView,
                        // and it keeps that surface out of screenshots and off non-secure
                        // displays.
                        if (surfaceView is SurfaceView) {
                            surfaceView.setSecure(true)
                        }
                        // In landscape the player is shown alone, with the details pager, overlay
                        // and header image hidden. Its dimension ratio in the root layout is set
                        // to "0:0" by cloning, editing and reapplying the constraint set.
                        if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            fragment.binding.vpDetails.setVisibility(View.GONE)
                            fragment.playerViewLayoutBinding.overlay.setVisibility(View.GONE)
                            fragment.playerViewLayoutBinding.headerImage.setVisibility(View.GONE)
                            fragment.playerViewLayoutBinding.playerView.setVisibility(View.VISIBLE)
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(fragment.binding.root)
                            constraintSet.setDimensionRatio(fragment.playerViewLayoutBinding.playerView.id, "0:0")
                            constraintSet.applyTo(fragment.binding.root)
                        }
                        fragment.updateTitle("")
                        fragment.playerViewLayoutBinding.playerSubtitles.setOnClickListener { fragment.popupWindow.show(it) }
                        fragment.playerViewLayoutBinding.fullscreenButton.setOnClickListener { fragment.playerViewModel.toggleFullscreen() }
                        fragment.playerViewLayoutBinding.muteButton.setOnClickListener { fragment.playerViewModel.toggleMute() }
                        // The member's play button asks for the video's stream url; the locked one opens the paywall.
                        fragment.playerViewLayoutBinding.playButton.setOnClickListener {
                            // The play event is tracked with the current video's payload and the
                            // signed-in email before the stream URL load starts in the view
                            // model's scope.
                            IterableApi.getInstance().track("video_play", fragment.video.getAnalyticsJsonPayload(fragment.credentialsManager.getCredentials()?.emailId.orEmpty(), "Nutrition"))
                            fragment.nutritionViewModel.viewModelScope.launch { PlaybackUrlLoader(fragment.nutritionViewModel)(this) }
                        }
                        // The locked play button pauses local playback first, then opens the
                        // paywall with the gated-content reason for a guest or the
                        // expired-subscription reason otherwise.
                        fragment.playerViewLayoutBinding.play.setOnClickListener {
                            fragment.exoDoris.pause()
                            DeepLinkRouter.openPaywall(
                                NavHostFragment.findNavController(fragment),
                                if (!fragment.credentialsManager.isGuest()) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT",
                            )
                        }
                        io.sentry.config.PlayerBlock.setUp(fragment.playerViewLayoutBinding) { fragment.handleBack() }
                        val thumbnail = nutrition.video?.thumbnail
                        // The header image loads the thumbnail sized to the screen width, with the
                        // default drawable as placeholder and error image. The cast image below
                        // gets the raw thumbnail with neither.
                        val location = thumbnail?.let { it.toScreenWidthUrl() }
                        val coilImageLoader = Coil.imageLoader(fragment.playerViewLayoutBinding.headerImage.getContext())
                        val build = ImageRequest.Builder(fragment.playerViewLayoutBinding.headerImage.getContext()).apply {
                            data(location)
                            target(fragment.playerViewLayoutBinding.headerImage)
                            placeholder(R.drawable.nutrition_default)
                            error(R.drawable.nutrition_default)
                        }.build()
                        coilImageLoader.enqueue(build)
                        val thumbnail2 = nutrition.video?.thumbnail
                        val coilImageLoader2 = Coil.imageLoader(fragment.playerViewLayoutBinding.castImage.getContext())
                        val build2 = ImageRequest.Builder(fragment.playerViewLayoutBinding.castImage.getContext()).apply {
                            data(thumbnail2)
                            target(fragment.playerViewLayoutBinding.castImage)
                        }.build()
                        coilImageLoader2.enqueue(build2)
                        // The cast overlay is only switched on here, when a session is both
                        // connected and active, and the cast-event branch can hide it again.
                        if (fragment.isCastConnected() && fragment.isCastSessionActive) {
                            io.sentry.config.PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, true)
                        }
                        // The class state receives, in order: whether the video's accessLevel is
                        // true and the user is subscribed, whether the player is playing now,
                        // false, and whether a subscription is active.
                        io.sentry.config.PlayerBlock.showClassState(fragment.playerViewLayoutBinding, nutrition.video?.accessLevel == true && fragment.credentialsManager.isSubscribed(), fragment.exoDoris.exoPlayer.isPlaying, false, fragment.credentialsManager.hasActiveSubscription())
                    } else {
                        fragment.commentsBottomSheetBehavior.maxHeight = -1
                        fragment.playerViewLayoutBinding.playerView.setVisibility(View.GONE)
                        fragment.playerViewLayoutBinding.headerImage.setVisibility(View.GONE)
                        fragment.playerViewLayoutBinding.play.setVisibility(View.GONE)
                        fragment.binding.bannerImg.setVisibility(View.GONE)
                        fragment.playerViewLayoutBinding.overlay.setVisibility(View.GONE)
                        fragment.binding.mediaRouteButton.setVisibility(View.GONE)
                    }

                    // The root fits system windows only when a video is shown, and
                    // requestApplyInsets re-dispatches insets so the changed flag takes effect at
                    // once.
                    fragment.binding.root.setFitsSystemWindows(nutrition.video != null)
                    fragment.binding.root.requestApplyInsets()
                }
                is VideoErrorState -> {
                    // A video error stops and releases the shared player, and a released ExoPlayer
                    // cannot be used for playback again.
                    fragment.exoDoris.exoPlayer.stop()
                    fragment.exoDoris.exoPlayer.release()
                }
            }
            2 -> {
                val playerState = value as PlayerViewState
                // The reset runs for each emission that still reports NOT_INITIALISED, and
                // setInitialised(true) follows right after it.
                if (playerState.isVideoInit == VideoInitState.NOT_INITIALISED) {
                    io.sentry.config.PlayerBlock.reset(fragment.playerViewLayoutBinding)
                    fragment.playerViewModel.setInitialised(true)
                }
                // Once a stream URL has been fetched, every emission shows the playing controls
                // with the player view model's current controls state.
                if (playerState.playbackUrlFetched) {
                    io.sentry.config.PlayerBlock.showPlaying(fragment.playerViewLayoutBinding, fragment.playerViewModel.controlsState())
                }

                // Orientation, button selection and volume are reapplied on every emission.
                // Fullscreen forces landscape and otherwise portrait, and mute sets the attached
                // player's volume to 0 rather than pausing it, with 1 restoring full volume.
                fragment.requireActivity().setRequestedOrientation(if (playerState.isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                fragment.playerViewLayoutBinding.fullscreenButton.setSelected(playerState.isFullScreen)
                fragment.playerViewLayoutBinding.muteButton.setSelected(playerState.isMuted)
                (if (fragment.playerViewLayoutBinding.playerView.player != null) fragment.playerViewLayoutBinding.playerView.player else null)?.setVolume(if (playerState.isMuted) 0.0f else 1.0f)
            }
            3 -> {
                val playbackUrlDto = value as PlaybackStreamUrlDto
                // A media item is built only while the view model holds none, so a repeated URL
                // emission is ignored once playbackItem is set. A null or blank HLS URL leaves
                // everything unchanged, the popup included.
                if (fragment.nutritionViewModel.playbackItem == null) {
                    val hlsUrl = playbackUrlDto.hlsUrl
                    if (hlsUrl != null && !hlsUrl.isBlank()) {
                        // Subtitle state is reset before the new list is applied. If the response
                        // has no subtitles, setSubtitleLanguages is not called and the popup gets
                        // an empty list.
                        fragment.playerViewModel.resetSubtitles()
                        var arrayList: List<MediaItem.SubtitleConfiguration> = emptyList()
                        val arrayList2 = ArrayList<String>()
                        if (!playbackUrlDto.subtitles.isNullOrEmpty()) {
                            // fragment.subtitles keeps the unfiltered list, which is what cast
                            // loads receive, while only the filtered entries become local tracks.
                            fragment.subtitles = playbackUrlDto.subtitles
                            // Keep only subtitles whose format and language are supported
                            val filterSubtitles = playbackUrlDto.subtitles?.filter { subtitle ->
                                SubtitleLanguages.supportedFormats.contains(StringUtils.normalize(subtitle.format)) &&
                                    SubtitleLanguages.languageNames.keys.contains(StringUtils.normalize(subtitle.lang))
                            }
                            // For example, three subtitles of which one has an unsupported format
                            // yield two configurations and two normalized language codes, in
                            // response order. Each track is WebVTT, flagged for default selection
                            // and labelled from languageNames.
                            if (filterSubtitles != null) {
                                val arrayList3 = ArrayList<MediaItem.SubtitleConfiguration>(filterSubtitles.size)
                                for (subtitle in filterSubtitles) {
                                    val lang = StringUtils.normalize(subtitle.lang) ?: ""
                                    arrayList2.add(lang)
                                    val trackBuilder = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                                    trackBuilder.setMimeType("text/vtt")
                                    trackBuilder.setLanguage(subtitle.lang)
                                    trackBuilder.setSelectionFlags(1)
                                    trackBuilder.setRoleFlags(0)
                                    trackBuilder.setLabel(SubtitleLanguages.languageNames.get(StringUtils.normalize(subtitle.lang)) ?: "Unknown")
                                    arrayList3.add(trackBuilder.build())
                                }
                                arrayList = arrayList3
                            }
                            fragment.playerViewModel.setSubtitleLanguages(arrayList2)
                        }
                        // The popup is rebuilt with each new media item, so its language list
                        // matches the tracks just configured.
                        fragment.popupWindow = popup.SubtitlePopupWindow(fragment.dialogBinding, arrayList2, fragment)

                        val mediaSourceConfig = MediaItem.Builder()
                        mediaSourceConfig.setUri(playbackUrlDto.hlsUrl?.let { Uri.parse(it) })
                        mediaSourceConfig.setSubtitleConfigurations(ImmutableList.copyOf(arrayList))
                        val adPlaybackItem = mediaSourceConfig.build()
                        // playbackItem is stored before the player receives it, and the guard
                        // above checks this value.
                        fragment.nutritionViewModel.playbackItem = adPlaybackItem

                        fragment.exoDoris.exoPlayer.setMediaItem(adPlaybackItem)
                        // A positive playbackPosition, such as one saved when a cast session
                        // dropped, seeks local playback there, while 0 or less skips the seek.
                        if (fragment.chromeCastViewModel.playbackPosition > 0) {
                            fragment.exoDoris.seekTo(fragment.chromeCastViewModel.playbackPosition)
                        }
                        // Without a cast connection setData is called, and with one play is called
                        // instead.
                        if (!fragment.isCastConnected()) {
                            fragment.exoDoris.setData()
                        } else {
                            fragment.exoDoris.play()
                        }

                        // A connected cast device without an active session is given the video,
                        // product id and full subtitle list, starting at 0.
                        if (fragment.isCastConnected() && !fragment.isCastSessionActive) {
                            fragment.chromeCastViewModel.loadVideo(fragment.video, fragment.productId, fragment.subtitles, 0L)
                        }
                    }
                }
            }
            else -> {
                val castEvent = value as ControllerEvent
                // The cast state is stored first, on every cast event, before the checks below.
                fragment.castSessionState = castEvent.castState
                // loadMedia asks for the current video to be loaded on the cast device from
                // position 0.
                if (castEvent.loadMedia) {
                    fragment.chromeCastViewModel.loadVideo(fragment.video, fragment.productId, fragment.subtitles, 0L)
                }
                // When the session is missing or disconnected while the fragment still counts
                // casting as active, the cast position is saved and the play button is clicked in
                // code. Its handler requests the stream URL, and the stream branch seeks to the
                // saved position if it builds a new media item.
                if (castEvent.castSession?.isConnected != true && fragment.isCastSessionActive) {
                    fragment.chromeCastViewModel.playbackPosition = castEvent.position
                    fragment.playerViewLayoutBinding.playButton.performClick()
                }
                // The overlay always follows the event's showCastOverlay, so this line can also
                // hide it.
                io.sentry.config.PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, castEvent.showCastOverlay)
            }
        }
    }
}

/*
 * Routes values from several flows of the lifestyle detail screen into one FlowCollector whose
 * fixed branch number picks how each value is cast and handled. Branch 0 reloads the post on a
 * refresh request. Branch 1 renders the detail view state and wires the player controls. Branch 2
 * applies player view state, branch 3 turns a fetched stream url into a media item, and any other
 * branch handles cast state. The branches share state through the fragment: branch 1 stores the
 * video and product id that branch 3 and the cast branch later pass to loadVideo, and branch 3
 * stores the playback item that keeps it from running twice.
 */
package app.ui.lambdas

import com.iterable.iterableapi.IterableApi
import com.zenvevio.data.getAnalyticsJsonPayload
import androidx.media3.common.MediaItem
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.viewModelScope
import cast.CastUiState
import app.router.DeepLinkRouter
import androidx.navigation.fragment.NavHostFragment
import app.player.state.PlayerViewState
import app.player.state.LoadState as VideoInitState
import subtitle.SubtitleLanguages as SubtitleConfig
import app.state.FragmentState
import common.UiEvent as StringNormalizer
import app.util.toScreenWidthUrl
import coil.load
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import io.sentry.config.PlayerBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.google.common.collect.ImmutableList

/** Collects the detail screen's flows; [branch] tells which flow the values come from. */
class DetailStateCollector(
  private val fragment: LifeStyleDetailFragment,
  private val branch: Int,
) : FlowCollector<Any> {

  /**
   * Dispatches on the fixed branch, not on the value's type, so a value of the wrong type for its
   * branch throws ClassCastException at that branch's first cast.
   */
  override suspend fun emit(value: Any) {
    when (branch) {
        // Branch 0, fed by DetailRefreshCollector: a refresh request reloads the current post in
        // the detail view model's scope, so the load is not cancelled with this collector's
        // coroutine.
        0 -> {
            val fragmentState = value as FragmentState
            if (fragmentState.isRefreshRequired) {
                val productId = fragment.detailViewModel.postId
                // With no post id there is nothing to reload, and the refresh request is dropped
                // silently.
                if (productId != null) {
                    val detailModel = fragment.detailViewModel
                    detailModel.viewModelScope.launch {
                        detailModel.loadPostDetail(productId)
                    }
                }
            }
        }
        1 -> {
                val event = value as LifeStyleDetailViewState
                when (event) {
                    is ContentVisible -> {
                        fragment.binding.loadingLayout.conMain.visibility = View.VISIBLE
                    }
                    is PostDetailLoaded -> {
                        val detail = event.postDetail
                        // Free content or an active subscription unlocks the post: the video and
                        // product id are kept on the fragment for the play and cast handlers, and
                        // the list controller gets the detail. Otherwise the content is marked
                        // locked and the subscription screen opens, but the layout below is still
                        // updated.
                        if (detail.freeContent || fragment.credentialsManager.hasActiveSubscription()) {
                            fragment.video = detail.video
                            // A missing post id leaves an empty product id, which is later passed
                            // to the cast load as is.
                            fragment.productId = fragment.detailViewModel.postId ?: ""
                            fragment.controller.setData(detail)
                        } else {
                            fragment.onLockedContent()
                            DeepLinkRouter.openSubscription(NavHostFragment.findNavController(fragment), "DEEPLINK")
                        }

                        // The list and the empty layout are shown as opposites, driven by
                        // detail.isEmpty, and the loading layout is hidden in both cases.
                        fragment.binding.run {
                            recyclerView.visibility = if (!detail.isEmpty) View.VISIBLE else View.GONE
                            emptyLayout.conEmpty.visibility = if (detail.isEmpty) View.VISIBLE else View.GONE
                            emptyLayout.messageView.text = detail.message
                            emptyLayout.tryAgain.text = fragment.requireContext().getString(2131951966)
                            loadingLayout.conMain.visibility = View.GONE
                        }

                        // With a video the player area is wired up; without one, the player views
                        // are hidden instead.
                        if (detail.video != null) {
                            fragment.playerViewLayoutBinding.run {
                                playerView.player = fragment.exoDoris.exoPlayer
                                // Keeps the video out of screenshots and screen recordings
                                (fragment.playerViewLayoutBinding.playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
                                fragment.updateTitle("")
                                playerSubtitles.setOnClickListener { fragment.popupWindow.show(it) }
                                fullscreenButton.setOnClickListener { fragment.videoPlayerViewModel.toggleFullscreen() }
                                muteButton.setOnClickListener { fragment.videoPlayerViewModel.toggleMute() }
                                // The play button's listener set here is also triggered by the
                                // performClick on cast disconnect: it asks for the video's stream url.
                                playButton.setOnClickListener {
                                    // Tracks the play event with the user's email, or an empty
                                    // string when there are no credentials, before the url request
                                    // is launched in the detail view model's scope.
                                    IterableApi.getInstance().track("video_play", fragment.video.getAnalyticsJsonPayload(fragment.credentialsManager.getCredentials()?.emailId.orEmpty(), "Lifestyle"))
                                    fragment.detailViewModel.viewModelScope.launch { fragment.detailViewModel.loadVideoUrl() }
                                }
                                // The locked play icon leads to the paywall.
                                play.setOnClickListener {
                                    // A guest is sent to the paywall as gated content; a signed-in
                                    // user is sent there as an expired subscription.
                                    fragment.onLockedContent()
                                    DeepLinkRouter.openPaywall(
                                        NavHostFragment.findNavController(fragment),
                                        if (!fragment.credentialsManager.isGuest()) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT",
                                    )
                                }
                                // PlayerBlock gets navigateBack as its back action.
                                PlayerBlock.setUp(this) { fragment.navigateBack() }
                                // The header thumbnail is loaded at screen width with the same
                                // drawable as placeholder and error, while the cast image uses the
                                // unscaled thumbnail url.
                                fragment.playerViewLayoutBinding.headerImage.load(
                                    detail.video?.thumbnail?.toScreenWidthUrl(),
                                ) {
                                    placeholder(2131231337)
                                    error(2131231337)
                                }
                                fragment.playerViewLayoutBinding.castImage.load(detail.video?.thumbnail)
                            }
                            // When a cast session already has media loaded, the cast overlay is
                            // shown at once over the local player.
                            if (fragment.isCastConnected() && fragment.isCastMediaLoaded()) {
                                PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, true)
                            }
                            fragment.playerViewLayoutBinding.apply {
                                // Access needs both the video's accessLevel flag and an active
                                // subscription; for example, accessLevel true with no subscription
                                // gives false.
                                val hasAccess =
                                    detail.video?.accessLevel == true &&
                                            fragment.credentialsManager.hasActiveSubscription()
                                // isPlaying is read once here, so the class state reflects what
                                // the player is doing at render time only.
                                PlayerBlock.showClassState(
                                    this,
                                    hasAccess,
                                    fragment.exoDoris
                                        .exoPlayer
                                        .isPlaying,
                                    false,
                                    fragment.credentialsManager.hasActiveSubscription(),
                                )
                            }
                        } else {
                            fragment.commentsBottomSheetBehavior.maxHeight = -1
                            // Without a video the player, header image, play icon, overlay, back
                            // button and cast button are all hidden.
                            fragment.playerViewLayoutBinding.run {
                                playerView.visibility = View.GONE
                                headerImage.visibility = View.GONE
                                play.visibility = View.GONE
                                overlay.visibility = View.GONE
                                fragment.binding.backButton.visibility = View.GONE
                                mediaRouteButton.visibility = View.GONE
                            }
                        }

                        // The root fits system windows only when a video is shown, and
                        // requestApplyInsets makes the change take effect now rather than on the
                        // next inset dispatch.
                        fragment.binding.root.apply {
                            fitsSystemWindows = detail.video != null
                        }
                        fragment.binding.root.requestApplyInsets()

                    }

                    is ErrorState -> {
                        // An error reuses the empty layout with the error's message and hides the
                        // list and loading views, just as an empty detail does.
                        fragment.binding.run {
                            recyclerView.visibility = View.GONE
                            emptyLayout.conEmpty.visibility = View.VISIBLE
                            emptyLayout.messageView.text = event.message
                            emptyLayout.tryAgain.text = fragment.requireContext().getString(2131951966)
                            loadingLayout.conMain.visibility = View.GONE
                        }
                    }

                    is VideoError -> {
                        // A video error stops the shared player and then releases it.
                        fragment.exoDoris.exoPlayer.stop()
                        fragment.exoDoris.exoPlayer.release()
                    }
                }
            }
        // Branch 2 runs on every emission, so orientation, button selection and volume are
        // reapplied each time.
        2 -> {
                val state = value as PlayerViewState
                fragment.playerViewLayoutBinding.run {
                    // The first uninitialised state resets the player block and marks it
                    // initialised, so the reset repeats only if the state returns to
                    // NOT_INITIALISED.
                    if (state.isVideoInit == VideoInitState.NOT_INITIALISED) {
                        PlayerBlock.reset(this)
                        fragment.videoPlayerViewModel.setInitialised(true)
                    }
                    // Once the stream url is fetched, the controls switch to playing mode using
                    // the view model's current controls state.
                    if (state.playbackUrlFetched) {
                        PlayerBlock.showPlaying(this, fragment.videoPlayerViewModel.controlsState())
                    }
                    // Full screen plays in landscape, otherwise in portrait
                    fragment.requireActivity().requestedOrientation = if (state.isFullScreen) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    fullscreenButton.isSelected = state.isFullScreen
                    muteButton.isSelected = state.isMuted

                    // Muting forces the volume to 0. Unmuting sets the player back to full volume.
                    playerView.player?.volume = when (state.isMuted) {
                        true -> 0f
                        else -> 1f
                    }
                }
            }
        // Branch 3 builds a playback item only while the view model has none, so repeated url
        // emissions do not replace media the player already holds.
        3 -> {
                val playbackUrlDto = value as PlaybackStreamUrlDto
                if (fragment.detailViewModel.playbackItem == null) {
                    val hlsUrl = playbackUrlDto.hlsUrl
                    // A null or blank HLS url is ignored entirely: no popup, media item or cast
                    // load follows.
                    if (!hlsUrl.isNullOrBlank()) {
                        // Subtitles are reset before each new item so languages from an earlier
                        // stream do not linger.
                        fragment.videoPlayerViewModel.resetSubtitles()
                        var subtitleLabels: Collection<MediaItem.SubtitleConfiguration> = emptyList()
                        val subtitleLanguageCodes = mutableListOf<String>()
                        // With no subtitles, the label list stays empty, the popup gets an empty
                        // language list, and setSubtitleLanguages is not called.
                        if (playbackUrlDto.subtitles.isNullOrEmpty().not()) {
                            // The unfiltered list is kept on the fragment for the cast load, while
                            // the local player only gets the filtered entries.
                            fragment.subtitles = playbackUrlDto.subtitles
                            playbackUrlDto.subtitles?.let { subtitlesList ->
                                // Only subtitles with a supported format and a known language are offered
                                val subtitles =
                                    subtitlesList.filter {
                                        StringNormalizer.normalize(it.format) in SubtitleConfig.supportedFormats &&
                                            StringNormalizer.normalize(it.lang) in SubtitleConfig.languageNames.keys
                                    }
                                // Each kept subtitle adds its normalised language code and becomes
                                // a WebVTT configuration, so the code list and the configuration
                                // list stay in the same order.
                                subtitleLabels = subtitles.map { subtitle ->
                                    val lang = StringNormalizer.normalize(subtitle.lang) ?: ""
                                    subtitleLanguageCodes.add(lang)
                                    val configBuilder = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                                    configBuilder.setMimeType("text/vtt")
                                    // The language tag is the raw value, while the label is looked
                                    // up by the normalised one.
                                    configBuilder.setLanguage(subtitle.lang)
                                    configBuilder.setSelectionFlags(1)
                                    configBuilder.setRoleFlags(0)
                                    configBuilder.setLabel(
                                        SubtitleConfig.languageNames[StringNormalizer.normalize(subtitle.lang)]
                                            ?: "Unknown")
                                    configBuilder.build()
                                }
                            }
                            // The codes are copied into a new ArrayList before reaching the view
                            // model.
                            fragment.videoPlayerViewModel.setSubtitleLanguages(ArrayList(subtitleLanguageCodes))
                        }
                        // The popup is rebuilt for each new stream with the filtered language
                        // codes, replacing the one the subtitle button shows.
                        fragment.popupWindow = popup.SubtitlePopupWindow(
                            fragment.dialogBinding,
                            subtitleLanguageCodes,
                            fragment,
                        )
                        // One media item carries the HLS url and the filtered subtitles; storing
                        // it on the view model stops this branch from running again, and the
                        // player receives the same item.
                        val mediaItem = MediaItem.Builder()
                        mediaItem.setUri(playbackUrlDto.hlsUrl?.let { Uri.parse(it) })
                        mediaItem.setSubtitleConfigurations(ImmutableList.copyOf(subtitleLabels))
                        val playbackItem = mediaItem.build()
                        fragment.detailViewModel.playbackItem = playbackItem
                        fragment.exoDoris.exoPlayer.setMediaItem(playbackItem)

                        // A positive position saved by the cast branch resumes local playback
                        // there, for example after a cast session ends; zero starts from the
                        // beginning.
                        if (fragment.castViewModel.playbackPosition > 0L) {
                            fragment.exoDoris.seekTo(fragment.castViewModel.playbackPosition)
                        }
                        when {
                            // Without a cast connection the player gets setData; with one it stays
                            // paused, so the video plays only on the cast device.
                            fragment.isCastConnected().not() -> {
                                fragment.exoDoris.setData()
                            }

                            else -> {
                                fragment.exoDoris.pause()
                            }
                        }
                        // If connected but the cast device has no media yet, the video is loaded
                        // there from 0 with the unfiltered subtitles.
                        if (fragment.isCastConnected() && !fragment.isCastMediaLoaded()) {
                            fragment.castViewModel.loadVideo(
                                fragment.video,
                                fragment.productId,
                                fragment.subtitles,
                                0L,
                            )
                        }
                    }
                }
            }
        else -> {
                // Any other branch handles cast UI state, and the cast status is saved on the
                // fragment before anything else.
                val playbackEvent = value as CastUiState
                fragment.castStatus = playbackEvent.castState
                // A loadMedia request loads the current video on the cast device from position 0.
                if (playbackEvent.loadMedia) {
                    fragment.castViewModel.loadVideo(
                        fragment.video,
                        fragment.productId,
                        fragment.subtitles,
                        0L,
                    )
                }
                // When the session is no longer connected but media was loaded, the cast position
                // is saved before the play button is clicked, so branch 3 can seek to it if it
                // builds a new item.
                if (playbackEvent.castSession?.isConnected != true && fragment.isCastMediaLoaded()) {
                    fragment.castViewModel.playbackPosition = playbackEvent.position
                    fragment.playerViewLayoutBinding.playButton.performClick()
                }
                // The cast overlay follows the state's flag on every emission, after the
                // disconnect handling above.
                PlayerBlock.showCastOverlay(fragment.playerViewLayoutBinding, playbackEvent.showCastOverlay)
            }
    }
  }
}

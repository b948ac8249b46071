package app.ui.lambdas

import A.zzp
import F3.zzas
import F3.zzbd
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.viewModelScope
import app.cast.CastUiState
import app.dialog.EpisodeChangeAdapter
import app.router.DeepLinkRouter
import app.navigation.FragmentNavHelper
import app.playback2.AdPlaybackItemBuilder
import app.player.VisibilityListenerAdapter
import app.player.state.PlayerViewState
import app.player.state.VideoInitState
import app.profile.model.SubtitleConfig
import app.state.FragmentState
import app.text.StringNormalizer
import app.util.toScreenWidthUrl
import coil.load
import com.zenvevio.endeavor.data.response.PlaybackStreamUrlDto
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import io.sentry.config.zza
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import l6.zzab

/** Collects the detail screen's flows; [branch] tells which flow the values come from. */
class DetailStateCollector(
  private val fragment: LifeStyleDetailFragment,
  private val branch: Int,
) : FlowCollector<Any> {

  /**
   * The branch fixes the value's type, so a value from a flow other than the branch's own fails
   * its cast with ClassCastException.
   */
  override suspend fun emit(value: Any) {
    when (branch) {
        0 -> {
            val fragmentState = value as FragmentState
            // A refresh starts only when one is required and a product id is known. It runs in the
            // view model's scope, so it continues if this collector is cancelled.
            if (fragmentState.isRefreshRequired) {
                val productId = fragment.viewModel.productId
                if (productId != null) {
                    val detailModel = fragment.viewModel
                    detailModel.viewModelScope.launch {
                        RefreshLifeStyleDetail(detailModel, productId)
                    }
                }
            }
        }
        1 -> {
                val event = value as DetailUiEvent
                when (event) {
                    is ContentVisible -> {
                        fragment.binding.loadingLayout.conMain.visibility = View.VISIBLE
                    }
                    is PostDetailLoaded -> {
                        val detail = event.postDetail
                        // The detail is shown when the content is free or the account has an
                        // active subscription. Otherwise the locked-content handling runs and
                        // navigation goes to the subscription screen.
                        if (detail.freeContent || fragment.accountViewModel.hasActiveSubscription()) {
                            fragment.video = detail.video
                            // A missing product id is stored as an empty string.
                            fragment.productId = fragment.viewModel.productId ?: ""
                            fragment.adapter.setData(detail)
                        } else {
                            fragment.onLockedContent()
                            DeepLinkRouter.openSubscription(FragmentNavHelper.findNavController(fragment), "DEEPLINK")
                        }

                        fragment.binding.run {
                            // The list and the empty layout are toggled from the same check, so
                            // exactly one of them is visible. The loading layout is always hidden.
                            lifestyleDetailRv.visibility = if (!detail.isEmpty()) View.VISIBLE else View.GONE
                            emptyLayout.conEmpty.visibility = if (detail.isEmpty()) View.VISIBLE else View.GONE
                            emptyLayout.messageText.text = detail.message
                            emptyLayout.actionButton.text = fragment.requireContext().getString(2131951966)
                            loadingLayout.conMain.visibility = View.GONE
                        }

                        // The player is wired up only when the detail has a video. Without one,
                        // the player views and close button are hidden instead.
                        if (detail.video != null) {
                            fragment.playerViewLayoutBinding.run {
                                playerView.player = fragment.playerViewModel.player
                                playerView.setControllerVisibilityListener(
                                    VisibilityListenerAdapter(this, 15, ControllerVisibilityCallback(this, 0, fragment)),
                                )
                                // Keeps the video out of screenshots and screen recordings
                                (fragment.playerViewLayoutBinding.playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
                                fragment.updateTitle("")
                                firstButton.setOnClickListener(DetailClickListener(fragment, 2))
                                secondButton.setOnClickListener(DetailClickListener(fragment, 3))
                                thirdButton.setOnClickListener(DetailClickListener(fragment, 4))
                                // The play button's listener set here is also triggered by the
                                // performClick on cast disconnect.
                                play.setOnClickListener(DetailClickListener(fragment, 5))
                                zza.zzy(this, PlayerBindingCallback(fragment, 0))
                                fragment.playerViewLayoutBinding.headerImage.load(
                                    detail.video?.thumbnail?.toScreenWidthUrl(),
                                ) {
                                    zzc(2131231337)
                                    zzb(2131231337)
                                }
                                fragment.playerViewLayoutBinding.castImage.load(detail.video?.thumbnail)
                            }
                            if (fragment.isCastConnected() && fragment.isCastMediaLoaded()) {
                                zza.zzaf(fragment.playerViewLayoutBinding, true)
                            }
                            fragment.playerViewLayoutBinding.apply {
                                // A null accessLevel counts as no access. Access also needs an
                                // active subscription.
                                val hasAccess =
                                    detail.video?.accessLevel == true &&
                                            fragment.accountViewModel.hasActiveSubscription()
                                zza.zzag(
                                    this,
                                    hasAccess,
                                    fragment.playerViewModel
                                        .player
                                        ?.zzcn() ?: false,
                                    false,
                                    fragment.accountViewModel.isLoggedIn(),
                                )
                            }
                        } else {
                            fragment.commentsBottomSheetBehavior.zzk = -1
                            fragment.playerViewLayoutBinding.run {
                                playerView.visibility = View.GONE
                                headerImage.visibility = View.GONE
                                play.visibility = View.GONE
                                overlay.visibility = View.GONE
                                fragment.binding.close.visibility = View.GONE
                                mediaRouteButton.visibility = View.GONE
                            }
                        }

                        fragment.binding.rootLayout.apply {
                            // The root fits system windows only when a video is shown. The next
                            // line requests insets again so the new setting takes effect now.
                            fitsSystemWindows = detail.video != null
                        }
                        fragment.binding.rootLayout.requestApplyInsets()

                    }

                    is ErrorState -> {
                        fragment.binding.run {
                            lifestyleDetailRv.visibility = View.GONE
                            emptyLayout.conEmpty.visibility = View.VISIBLE
                            emptyLayout.messageText.text = event.message
                            emptyLayout.actionButton.text = fragment.requireContext().getString(2131951966)
                            loadingLayout.conMain.visibility = View.GONE
                        }
                    }

                    is VideoError -> {
                        // The player is stopped before its resources are released.
                        fragment.playerViewModel.stop()
                        fragment.playerViewModel.release()
                    }
                }
            }
        2 -> {
                val state = value as PlayerViewState
                fragment.playerViewLayoutBinding.run {
                    // Initialisation runs only while the state reports NOT_INITIALISED, so
                    // repeated emissions do not initialise the player again.
                    if (state.isVideoInit == VideoInitState.NOT_INITIALISED) {
                        zza.zzah(this)
                        fragment.sharedPlayerViewModel.initializePlayer(true)
                    }
                    if (state.playbackUrlFetched) {
                        zza.zzai(this, fragment.sharedPlayerViewModel.adsTagUri())
                    }
                    // Full screen plays in landscape, otherwise in portrait
                    fragment.requireActivity().requestedOrientation = if (state.isFullScreen) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    secondButton.isSelected = state.isFullScreen
                    thirdButton.isSelected = state.isMuted

                    // Muting forces the volume to 0. Unmuting keeps whatever volume the player
                    // currently has, and no volume is restored.
                    playerView.player?.volume = when (state.isMuted) {
                        true -> 0f
                        else -> playerView.player?.volume ?: 0f
                    }
                }
            }
        3 -> {
                val playbackUrlDto = value as PlaybackStreamUrlDto
                // A playback item is built only once. Later URL emissions are ignored while one is
                // set.
                if (fragment.viewModel.playbackItem == null) {
                    val hlsUrl = playbackUrlDto.hlsUrl
                    // A null or blank HLS URL builds nothing.
                    if (!hlsUrl.isNullOrBlank()) {
                        fragment.sharedPlayerViewModel.onPlaybackUrlReceived()
                        var subtitleLabels: Collection<zzbd> = emptyList()
                        val subtitleLanguageCodes = mutableListOf<String>()
                        // Subtitles are stored and languages published only for a non-empty list.
                        // The episode adapter below still receives the codes list, which stays
                        // empty in that case.
                        if (playbackUrlDto.subtitles.isNullOrEmpty().not()) {
                            fragment.subtitles = playbackUrlDto.subtitles
                            playbackUrlDto.subtitles?.let { subtitlesList ->
                                // Only subtitles with a supported format and a known language are offered
                                val subtitles =
                                    subtitlesList.filter {
                                        StringNormalizer.normalize(it.format) in SubtitleConfig.allowedFormats &&
                                            StringNormalizer.normalize(it.lang) in SubtitleConfig.languageLabels.keys
                                    }
                                // Language codes are collected as a side effect of this map, so
                                // they stay in the same order as subtitleLabels. A null normalized
                                // language becomes an empty string.
                                subtitleLabels = subtitles.map { subtitle ->
                                    val lang = StringNormalizer.normalize(subtitle.lang) ?: ""
                                    subtitleLanguageCodes.add(lang)
                                    val configBuilder = zzp(Uri.parse(subtitle.url))
                                    configBuilder.zzd_2 = "text/vtt"
                                    configBuilder.zze_2 = subtitle.lang
                                    configBuilder.zza_2 = 1
                                    configBuilder.zzb = 0
                                    // A language missing from the label map is labelled "Unknown".
                                    configBuilder.zzf =
                                        SubtitleConfig.languageLabels[StringNormalizer.normalize(subtitle.lang)]
                                            ?: "Unknown"
                                    zzbd(configBuilder)
                                }
                            }
                            fragment.sharedPlayerViewModel.setSubtitleLanguages(subtitleLanguageCodes)
                        }
                        fragment.episodeChangeAdapter = EpisodeChangeAdapter(
                            fragment.dialogBinding,
                            subtitleLanguageCodes,
                            fragment,
                        )
                        val mediaItem = zzas(0)
                        mediaItem.zzd = playbackUrlDto.hlsUrl?.let { Uri.parse(it) }
                        mediaItem.zzh = zzab.zzae(subtitleLabels)
                        val playbackItem = AdPlaybackItemBuilder().run {
                            setSource(mediaItem)
                            build()
                        }
                        fragment.viewModel.playbackItem = playbackItem
                        fragment.playerViewModel.setPlaybackItem(playbackItem)

                        // A positive cast position resumes local playback where the cast session
                        // left off. At 0 playback starts from the beginning.
                        if (fragment.castViewModel.playbackPosition > 0L) {
                            fragment.playerViewModel.seekTo(fragment.castViewModel.playbackPosition)
                        }
                        when {
                            // Local playback starts only without a cast session. While casting,
                            // the local player is paused.
                            fragment.isCastConnected().not() -> {
                                fragment.playerViewModel.play()
                            }

                            else -> {
                                fragment.playerViewModel.pause()
                            }
                        }
                        // A connected cast session with no media loaded gets this video loaded
                        // from position 0.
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
                val playbackEvent = value as CastUiState
                // The cast status is recorded on every emission, before any load or disconnect
                // handling.
                fragment.castStatus = playbackEvent.status
                if (playbackEvent.shouldLoadMedia) {
                    fragment.castViewModel.loadVideo(
                        fragment.video,
                        fragment.productId,
                        fragment.subtitles,
                        0L,
                    )
                }
                // On disconnect with cast media loaded, the cast position is saved before the play
                // click. That playback item, when built, then seeks to the saved position.
                if (playbackEvent.isDisconnected && fragment.isCastMediaLoaded()) {
                    fragment.castViewModel.playbackPosition = playbackEvent.position
                    fragment.playerViewLayoutBinding.play.performClick()
                }
                zza.zzaf(fragment.playerViewLayoutBinding, playbackEvent.isCasting)
            }
    }
  }
}

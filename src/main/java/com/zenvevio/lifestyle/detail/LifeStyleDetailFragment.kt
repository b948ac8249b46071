/*
 * Hosts the lifestyle detail page: an Epoxy list driven by LifeStyleDetailController, a video
 * player shared through an activity-scoped view model, a comments bottom sheet with a web view,
 * and cast support. onCreate takes the player and registers the cast view model on the lifecycle.
 * onViewCreated wires the list, the sheet, back handling and the flow collectors that run while
 * STARTED. onPause pauses and stores the play position, and onResume restarts local playback
 * unless a cast session is connected. The controller's click listeners read this class's public
 * fields, so the lateinit ones must be assigned before those clicks happen, since reading an unset
 * lateinit throws.
 */
package com.zenvevio.lifestyle.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.chromecast.ChromeCastControllerViewModel
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.CastStateResult
import com.zenvevio.data.Video
import com.zenvevio.lifestyle.R
import com.zenvevio.lifestyle.databinding.FragmentLifeStyleDetailBinding
import app.ui.lambdas.DailySubtitleBindingInflater
import app.ui.lambdas.LifeStyleDetailBindingInflater
import app.ui.lambdas.observeDetailEvents
import app.ui.lambdas.observeDetailState
import app.ui.lambdas.observeVideoPlayerState
import app.ui.lambdas.observeCastState
import app.ui.lambdas.DetailRefreshCollector
import com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel
import com.zenvevio.view.databinding.DailogSubtitleViewBinding
import com.zenvevio.view.databinding.PlayerViewLayoutBinding
import auth.CredentialsManager
import deeplink.DeepLinkProcessor as DeeplinkProcessor
import detailui.LifeStyleDetailAdapterCallbacks
import extensions.navigationBarHeight
import extensions.statusBarHeight
import com.zenvevio.base.android.extensions.viewBinding
import app.hilt.fragment.HiltFragment as BaseFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import exodoris.ExoDorisPlayer as ExoDoris
import popup.SubtitlePopupWindow
import app.router.DeepLinkRouter as Router
import subtitle.SubTitleResponse as SubtitleSelectionListener

class LifeStyleDetailFragment : BaseFragment(2), LifeStyleDetailAdapterCallbacks,
    SubtitleSelectionListener {

    /**
     * Used to build the path of shared links; the controller prefixes it with a slash when needed.
     */
    lateinit var productId: String
    lateinit var exoDoris: ExoDoris
    lateinit var popupWindow: SubtitlePopupWindow
    var video: Video? = null

    /** The stream's subtitles, once its url has come (the cast device gets them too). */
    var subtitles: List<com.zenvevio.data.Subtitle>? = null

    /** The cast session's state, as the cast view model last reported it. */
    var castStatus: Int? = null

    /**
     * Cached by isConnected below and looked up again whenever it is missing or disconnected.
     */
    private var castSession: CastSession? = null
    private var options: List<Any>? = null
    /**
     * Set in onViewCreated; the controller's comments listeners change its state.
     */
    lateinit var commentsBottomSheetBehavior: BottomSheetBehavior<View>

    lateinit var castStateResult: CastStateResult
    lateinit var router: Router
    lateinit var credentialsManager: CredentialsManager
    lateinit var deeplinkProcessor: DeeplinkProcessor
    lateinit var playerViewLayoutBinding: PlayerViewLayoutBinding

    val binding by viewBinding(LifeStyleDetailBindingInflater)
    val dialogBinding by viewBinding(DailySubtitleBindingInflater)
    /**
     * Built with this fragment as callbacks; the controller casts them back to this class.
     */
    internal val controller = LifeStyleDetailController(this)

    /**
     * The detail view model is per fragment. The player and cast view models belong to the
     * activity, so their state outlives this fragment. The comments view model belongs to the
     * parent fragment, and requireParentFragment throws if this fragment is not nested.
     */
    val detailViewModel: LifeStyleDetailViewModel by viewModels()
    val refreshSharedViewModel: RefreshSharedViewModel by activityViewModels()
    val videoPlayerViewModel: VideoPlayerControlViewModel by viewModels(ownerProducer = { requireActivity() })
    val commentsViewModel: CommentsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val castViewModel: ChromeCastControllerViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player comes from the activity-scoped view model, and the other lifecycle methods
        // all control it through this field.
        exoDoris = videoPlayerViewModel.player
        // The cast view model now receives this fragment's lifecycle events.
        lifecycle.addObserver(castViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The player views are bound from the fragment's own root, so they sit inside the same
        // layout.
        playerViewLayoutBinding = PlayerViewLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pausing first keeps the position saved below from moving on after it is read.
        exoDoris.pause()
        videoPlayerViewModel.savePosition(exoDoris.currentPosition())
    }

    override fun onResume() {
        super.onResume()
        val player = exoDoris.exoPlayer
        // Resumes only a local player that exists and is idle, and only when no cast session is
        // connected, so the phone does not play alongside the cast device.
        if (player != null && !player.isPlaying && !isCastConnected()) {
            exoDoris.seekTo(videoPlayerViewModel.player.currentPosition())
            exoDoris.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        // The popup gets the subtitle list the player state holds at view creation; later changes
        // to that list are not passed in here.
        popupWindow = SubtitlePopupWindow(dialogBinding, videoPlayerViewModel.state.value.subtitles, this)
        binding.backButton.setOnClickListener { navigateBack() }
        val commentsLayout = binding.commentsLayout
        val behavior = BottomSheetBehavior.from(commentsLayout.root)
        commentsBottomSheetBehavior = behavior
        // The sheet stays hidden until the comments row collapses it into view.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Screen height left below a 16:9 player
        val deviceHeightWithVideo = requireActivity().window.decorView.measuredHeight -
            requireActivity().window.decorView.measuredWidth * 9 / 16f
        // For example, a 1080 by 2340 decor view leaves 2340 - 607.5 = 1732.5 below the player.
        // With an 80 status bar and a 130 navigation bar, that gives 1522.5, stored as 1522.
        behavior.maxHeight =
            (deviceHeightWithVideo - binding.root.statusBarHeight() - binding.root.navigationBarHeight()).toInt()
        (commentsLayout.image as View).setOnClickListener { behavior.state = BottomSheetBehavior.STATE_HIDDEN }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and back presses
        // run navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }

        io.sentry.config.PlayerBlock.onStreamRefused(playerViewLayoutBinding) { isControlsVisible ->
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start each time the view reaches STARTED and are cancelled when it
            // drops below, so no flow is read while the page is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page's flows: the shared refresh, the post, the player controls, the stream url, the cast state.
                launch { DetailRefreshCollector(this@LifeStyleDetailFragment) }
                launch { observeDetailState() }
                launch { observeVideoPlayerState() }
                launch { observeDetailEvents() }
                launch { observeCastState() }
            }
        }
        // The media route button is the control that starts a cast session.
        CastButtonFactory.setUpMediaRouteButton(view.context, playerViewLayoutBinding.mediaRouteButton)
    }

    /** Whether the cast device holds this page's video (its session reports it playing or paused). */
    fun isCastMediaLoaded(): Boolean = castViewModel.castState.value.isLoaded

    /** A locked post: the player stops before the paywall opens. */
    fun onLockedContent() {
        exoDoris.pause()
    }

    /** The player block shows no title on this page. */
    fun updateTitle(title: String) {
        activity?.title = title
    }

    /**
     * A link in the post's description: the app's own links go through the deep-link processor, others open
     * where they can, with a snackbar when nothing can open them.
     */
    fun openLink(link: String) {
        if (link.startsWith("https://app.example/")) {
            // The link is parsed into the processor's form and routed with this fragment's nav
            // controller.
            deeplinkProcessor.processDeepLink(DeeplinkProcessor.parseDeepLink(link), findNavController())
        } else if (!router.openLink(requireContext(), findNavController(), link)) {
            app.util2.MiscUtils.makeSnackbar(binding.root, getString(R.string.void_deep_link))
        }
    }

    fun isCastConnected(): Boolean {
        if (castSession?.isConnected != true) {
            // Cached, and looked up again while the cached one is missing or not connected. A
            // missing cast context keeps it null, so it reads as disconnected and is retried on
            // the next call.
            castSession = castStateResult.castContext?.sessionManager?.currentCastSession
        }
        // A session that exists but is not connected counts as disconnected.
        return castSession?.isConnected == true
    }

    fun navigateBack() {
        // In landscape, back only toggles the player's fullscreen and the page stays open.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayerViewModel.toggleFullscreen()
        } else {
            val activity = activity
            // The host is matched by class name. Inside that activity the nav back stack is
            // popped; any other host activity is finished.
            if (activity?.javaClass?.name == "com.zenvevio.MainActivity") {
                findNavController().popBackStack()
            } else {
                requireActivity().finish()
            }
        }
    }

    fun applySubtitle(subtitle: String) {
        // Without a track selector nothing changes, including the subtitle indicator.
        val trackSelector = exoDoris.trackSelector ?: return
        val builder = trackSelector.parameters.buildUpon()
        // A blank selection turns text tracks off. For example, "en" turns them on and prefers
        // English, while "" disables them and keeps the earlier language preference.
        builder.setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_TEXT, subtitle.isBlank())
        if (!subtitle.isBlank()) {
            builder.setPreferredTextLanguages(subtitle)
        }
        trackSelector.setParameters(builder.build())
        // The subtitle indicator on the player block follows the same blank check.
        io.sentry.config.PlayerBlock.showSubtitlesOn(playerViewLayoutBinding, !subtitle.isBlank())
    }

    override fun onSubtitleSelected(selectedSubtitle: String) {
        applySubtitle(selectedSubtitle)
        // The popup closes only after the subtitle has been applied.
        popupWindow.dismiss()
    }
}

/*
 * Shows one recipe's detail page, with a video player, a comments bottom sheet, a subtitle popup
 * and cast support. onCreate takes the player from the player view model, registers the cast view
 * model as a lifecycle observer, and starts loading the details for the post id argument.
 * onViewCreated wires up the pager, the sheet and back handling, and launches the page's
 * collectors, which run only while the view is started. The player is paused in onPause, and in
 * onResume it plays again from its current position unless a cast session is connected. A subtitle
 * picked in the popup reaches setSubtitle, which rewrites the ExoPlayer track selection, and links
 * go either to the deep link processor or to the router.
 */
package com.zenvevio.nutrition

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.chromecast.ChromeCastControllerViewModel
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.CastStateResult
import com.zenvevio.data.Video
import com.zenvevio.nutrition.databinding.FragmentNutritionDetailsBinding
import com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel
import com.zenvevio.view.databinding.PlayerViewLayoutBinding
import auth.CredentialsManager
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkProcessor as DeeplinkProcessor
import extensions.navigationBarHeight
import app.util2.MiscUtils
import extensions.statusBarHeight
import com.zenvevio.base.android.extensions.viewBinding
import app.hilt.fragment.HiltFragment
import app.nutrition.NutritionDetailsBindingInflater
import app.nutrition.SubtitleDialogBindingInflater
import app.nutrition.refreshCollect
import app.nutrition.nutritionCollect
import app.nutrition.VideoStateCollector
import app.nutrition.NutritionStateCollector
import app.nutrition.CastStateCollector
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment.Companion
import app.nutrition.NutritionDetailsFragmentArgs as NutritionDetailsArgs
import nutritionkit.NutritionDetailsCallbacks
import exodoris.ExoDorisPlayer as ExoMediaPlayer
import popup.SubtitlePopupWindow
import com.google.android.gms.cast.framework.CastSession
import app.router.DeepLinkRouter
import subtitle.SubTitleResponse as SubtitleSelectionListener

@AndroidEntryPoint
class NutritionDetailsFragment : HiltFragment(3), NutritionDetailsCallbacks,
    SubtitleSelectionListener {
    /**
     * Bound through the viewBinding delegate; onCreateView binds the player layout to this
     * binding's root, so both bindings address the same view tree.
     */
    val binding: FragmentNutritionDetailsBinding by viewBinding(NutritionDetailsBindingInflater)
    val dialogBinding by viewBinding(SubtitleDialogBindingInflater)

    /**
     * The player and nutrition view models are scoped to this fragment, while the refresh view
     * model comes from the activity, so other screens of the same activity share it.
     */
    val playerViewModel: VideoPlayerControlViewModel by viewModels()
    val nutritionViewModel: NutritionViewModel by viewModels()
    val sharedViewModel: RefreshSharedViewModel by activityViewModels()

    lateinit var playerViewLayoutBinding: PlayerViewLayoutBinding
    lateinit var popupWindow: SubtitlePopupWindow

    private val navArgs by navArgs<NutritionDetailsArgs>()

    /**
     * Owned by the parent fragment, so sibling fragments share it; this fragment must be nested in
     * another fragment, or requireParentFragment throws on first access.
     */
    val commentsViewModel: CommentsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val chromeCastViewModel: ChromeCastControllerViewModel by viewModels()

    lateinit var productId: String

    lateinit var commentsBottomSheetBehavior: BottomSheetBehavior<out View>

    lateinit var exoDoris: ExoMediaPlayer
    /**
     * Built during construction with this fragment as its host; its adapter is attached to the
     * pager in onViewCreated.
     */
    val detailsController = NutritionDetailsController(this)

    var video: Video? = null
    /**
     * Cached by isCastConnected and only looked up again while it is null or disconnected.
     */
    private var castSession: CastSession? = null

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var deeplinkProcessor: DeeplinkProcessor

    var subtitles: List<com.zenvevio.data.Subtitle>? = null

    /** The cast session's state, as the cast view model last reported it. */
    var castSessionState: Int? = null

    @Inject
    lateinit var castStateResult: CastStateResult


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onPause, onResume or setSubtitle, since all of them read the lateinit
        // player; it comes from a view model, so the same player survives configuration changes.
        exoDoris = playerViewModel.player
        // Registered as an observer so the cast view model follows this fragment's lifecycle
        // events.
        lifecycle.addObserver(chromeCastViewModel)
        productId = navArgs.postId
        // A blank post id loads nothing, and the page's collectors then have no recipe to show.
        if (!productId.isBlank()) {
            val model: NutritionViewModel = nutritionViewModel
            val id = productId
            // Runs in the view model's scope, so the load continues if the view is destroyed, and
            // is cancelled only when the view model is cleared.
            model.viewModelScope.launch {
                model.loadNutritionDetails(id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        playerViewLayoutBinding = PlayerViewLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        exoDoris.pause()
        // The position is read after the pause, so the saved value is where playback stopped.
        playerViewModel.savePosition(exoDoris.currentPosition())

    }

    override fun onResume() {
        super.onResume()
        // A null ExoPlayer means onResume does nothing.
        val player = exoDoris.exoPlayer

        if (player != null) {
            // Local playback restarts only when the player isn't playing and no cast session is connected,
            // so it does not start on the device while casting.
            if (!player.isPlaying) {
               if (!isCastConnected()) {
                   exoDoris.seekTo(playerViewModel.player.currentPosition())
                   exoDoris.play()
               }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vpDetails.adapter = detailsController.adapter
        // Swiping is off, so the page changes only from code such as showViewPagerItem.
        binding.vpDetails.isUserInputEnabled = false

        binding.bannerImg.setOnClickListener { handleBack() }
        // The popup receives the subtitles held in the player state at the moment the view is
        // created.
        popupWindow = SubtitlePopupWindow(
            dialogBinding,
            playerViewModel.state.value.subtitles,
            this
        )
        val behavior = BottomSheetBehavior.from(binding.commentsSheet.root)
        commentsBottomSheetBehavior = behavior
        // The comments sheet starts hidden and is opened elsewhere.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Screen height left below a 16:9 video, without the system bars
        val videoHeight = requireActivity().window.decorView.measuredHeight -
                (requireActivity().window.decorView.measuredWidth * 9) / 16f

        // Worked example: a 1080×2400 decor view leaves 2400 − 607.5 = 1792.5 below the video;
        // subtracting a 63 status bar and a 126 navigation bar gives 1603.5, and toInt makes that
        // 1603.
        behavior.maxHeight =
            (videoHeight - (binding.root.statusBarHeight()) - (binding.root.navigationBarHeight())).toInt()
        (binding.commentsSheet.image as View).setOnClickListener {
            commentsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }

        // If the player block reports the stream as refused, the page is left the same way as on
        // back.
        io.sentry.config.PlayerBlock.onStreamRefused(playerViewLayoutBinding) {
            handleBack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // When the view drops below STARTED, all five collectors are cancelled, and they are
            // relaunched at the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page's flows: the shared refresh, the recipe, the player controls, the stream url, the cast state.
                launch { refreshCollect(this@NutritionDetailsFragment) }
                launch { nutritionCollect(this@NutritionDetailsFragment) }
                launch { VideoStateCollector(this@NutritionDetailsFragment).collect() }
                launch { NutritionStateCollector(this@NutritionDetailsFragment).collect() }
                launch { CastStateCollector(this@NutritionDetailsFragment).collect() }
            }
        }

        // Connects the layout's media route button to the cast framework.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(view.context, binding.mediaRouteButton)
    }

    /** Whether the cast device holds this page's video (its session reports it loaded). */
    val isCastSessionActive: Boolean
        get() = chromeCastViewModel.castState.value.isLoaded

    /** A recipe the member can't open: the player stops before the paywall opens. */
    fun openLogin() {
        exoDoris.pause()
    }

    /** The player block shows no title on this page. */
    fun updateTitle(title: String) {
        activity?.title = title
    }

    /** Hides the comments sheet before the page is left. */
    fun hideSheet() {
        commentsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** The recipe's top card was tapped: the pager shows the recipe from its start. */
    fun showViewPagerItem() {
        binding.vpDetails.currentItem = 0
    }

    /** A link inside the recipe was tapped. */
    fun openUrl(url: String) = openLink(url)

    /**
     * A session, once found, is cached; while none is found or it is not connected the lookup repeats on every call.
     */
    fun isCastConnected(): Boolean {
        if (castSession?.isConnected != true) {
            castSession = castStateResult.castContext?.sessionManager?.currentCastSession
        }
        val session = castSession
        // If the cast context or its session manager is null, there is no session and this returns
        // false.
        return session != null && session.isConnected
    }

    fun handleBack() {
        // In landscape, back only toggles fullscreen. In portrait, it navigates up when the host
        // is the main activity (matched by its class name string) and otherwise finishes the host
        // activity.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerViewModel.toggleFullscreen()
        } else {
            if (activity?.javaClass?.name == "com.zenvevio.MainActivity") {
                Companion.findNavController(this).navigateUp()
            } else {
                requireActivity().finish()
            }
        }
    }


    fun openLink(id: String) {
        // deep link
        if (id.startsWith("https://app.example/")) {
             // Links with the app's own prefix are parsed and run by the deep link processor; all
             // others go to the router, and a false result from it shows the void_deep_link
             // snackbar.
             deeplinkProcessor.processDeepLink(
                DeeplinkProcessor.parseDeepLink(id), Companion.findNavController(this)
            )
        } else {
            if (!router.openLink(requireContext(), Companion.findNavController(this), id))
                MiscUtils.makeSnackbar(binding.root, getString(R.string.void_deep_link))
        }
    }

    /**
     * A blank value means subtitles off: the text tracks are disabled, no preferred text language is set,
     * and the player layout gets false.
     */
    fun setSubtitle(isOn: String) {
        // With no ExoPlayer, nothing changes, including the layout's subtitle indicator.
        val sdv = exoDoris.exoPlayer
        sdv?.let { exoPlayer ->
            val selectionOverride =
                exoPlayer.trackSelectionParameters.buildUpon()
            // Example: "en" enables text tracks, sets "en" as the preferred language and passes
            // true to the layout.
            selectionOverride.setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_TEXT, isOn.isBlank())
            if (!isOn.isBlank())
                selectionOverride.setPreferredTextLanguages(isOn)

            // The whole parameter set is replaced, but buildUpon keeps every setting other than
            // the text ones changed here.
            exoPlayer.trackSelectionParameters = selectionOverride.build()

            io.sentry.config.PlayerBlock.showSubtitlesOn(playerViewLayoutBinding, !isOn.isBlank())
        }
    }

    override fun onSubtitleSelected(selectedSubtitle: String) {
        setSubtitle(selectedSubtitle)
        // The choice is applied before the popup closes.
        popupWindow.dismiss()
    }
}

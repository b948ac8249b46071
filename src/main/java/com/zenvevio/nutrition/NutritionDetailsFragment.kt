package com.zenvevio.nutrition

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.chromecast.ChromeCastControllerViewModel
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.CastStateResult
import com.zenvevio.data.Video
import com.zenvevio.nutrition.databinding.FragmentNutritionDetailsBinding
import com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel
import com.zenvevio.view.databinding.DailogSubtitleViewBinding
import com.zenvevio.view.databinding.PlayerViewLayoutBinding
import credentials.CredentialsManager
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeeplinkProcessor
import extensions.navigationBarHeight
import extensions.showSnackbar
import extensions.statusBarHeight
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import M6.zzbb
import app.nutrition.NutritionDetailsArgs
import nutritionkit.NutritionDetailsCallbacks
import app.player2.ExoMediaPlayer
import playerstate.SubtitleState
import popup.SubtitlePopupWindow
import R4.zzd
import app.router.DeepLinkRouter
import subtitles.SubtitleSelectionListener

/**
 * Hosts the video player, the details pager and an info bottom sheet, and receives subtitle
 * choices from the popup.
 */
@AndroidEntryPoint
class NutritionDetailsFragment : Fragment(), NutritionDetailsCallbacks,
    SubtitleSelectionListener {
    val binding: FragmentNutritionDetailsBinding by viewBinding(FragmentNutritionDetailsBinding::inflate)
    val dialogBinding:
            DailogSubtitleViewBinding by viewBinding(DailogSubtitleViewBinding::inflate)

    val playerViewModel: VideoPlayerControlViewModel by viewModels()
    val nutritionViewModel: NutritionViewModel by viewModels()
    private val refreshViewModel: RefreshSharedViewModel by activityViewModels()

    private lateinit var playerViewLayoutBinding: PlayerViewLayoutBinding
    private lateinit var popupWindow: SubtitlePopupWindow

    private val navArgs by navArgs<NutritionDetailsArgs>()

    private val commentsViewModel: CommentsViewModel by viewModels()
    val chromeCastViewModel: ChromeCastControllerViewModel by viewModels()

    lateinit var productId: String

    private var bottomSheetBehavior: BottomSheetBehavior<out View>? = null

    lateinit var exoDoris: ExoMediaPlayer
    private val detailsController = NutritionDetailsController(this)

    private lateinit var video: Video
    private var castSession: zzd? = null

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var deeplinkProcessor: DeeplinkProcessor

    private lateinit var subtitles: List<*>

    @Inject
    lateinit var castStateResult: CastStateResult

    private lateinit var subtitleState: SubtitleState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from playerViewModel rather than created here; onPause and onResume rely on it
        // being set first.
        exoDoris = playerViewModel.exoDoris
        lifecycle.addObserver(chromeCastViewModel)
        productId = navArgs.postId
        // A blank postId skips loading, so nutritionDetails emits only what the view model starts
        // with.
        if (!productId.isBlank()) {
            val model: NutritionViewModel = nutritionViewModel
            val id = productId
            // Runs in the view model's scope, so the load is tied to the view model rather than to
            // this fragment's view.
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
        // Binds the player layout onto the same root, so it must run after the main binding is
        // inflated and before onViewCreated uses it.
        playerViewLayoutBinding = PlayerViewLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        exoDoris.pause()
        // Saved after pausing so the stored position is where playback stopped.
        playerViewModel.savePlaybackPosition(exoDoris.currentPosition())

    }

    override fun onResume() {
        super.onResume()
        val player = exoDoris.mediaPlayer

        if (player != null) {
            // Local playback restarts only when zzcn() is false and no cast session is connected,
            // so it does not start on the device while casting.
            if (!player.zzcn()) {
               if (!isCastConnected()) {
                   exoDoris.seekTo(playerViewModel.exoDoris.currentPosition())
                   exoDoris.play()
               }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.adapter = detailsController.adapter
        // Pages change only from code, never by swiping.
        binding.viewPager.isUserInputEnabled = false

        binding.toolbar.backButton.setOnClickListener { handleBack() }
        // Gets the subtitles in uiState at the moment the view is created.
        popupWindow = SubtitlePopupWindow(
            dialogBinding,
            playerViewModel.uiState.value.subtitles,
            this
        )
        binding.infoButton.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val behavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        bottomSheetBehavior = behavior
        // Starts hidden; only the info button expands it and the close button hides it again.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Screen height left below a 16:9 video, without the system bars
        val videoHeight = requireActivity().window.decorView.measuredHeight -
                (requireActivity().window.decorView.measuredWidth * 9) / 16f

        // Example: a 1080 x 2400 decor view leaves 2400 - 607.5 = 1792.5 below the video; minus 63
        // for the status bar and 126 for the navigation bar gives 1603.
        behavior.maxHeight =
            (videoHeight - (binding.root.statusBarHeight()) - (binding.root.navigationBarHeight())).toInt()
        binding.bottomSheet.closeButton.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // System back and the player layout's back control both go through handleBack.
        T2.zzn.zza(requireActivity().onBackPressedDispatcher, viewLifecycleOwner) {
            handleBack()
        }

        io.sentry.config.zza.zzae(playerViewLayoutBinding) {
            handleBack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so setData can receive
            // the latest value again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nutritionViewModel.nutritionDetails.collect { detailsController.setData(it) }
            }
        }

        R4.zza.zza(view.context, binding.mediaRouteButton)
    }

    /**
     * A session, once found, is cached; while none is found the lookup repeats on every call.
     */
    fun isCastConnected(): Boolean {
        if (castSession == null) {
            castSession = castStateResult.castContext?.zzb()?.zzc()
        }
        val session = castSession
        return session != null && session.zza()
    }

    fun isSelectedProduct(): Boolean {
        return credentialsManager.selectedProductId() == productId
    }

    /**
     * In landscape, back only leaves full screen. The host check compares the class name as a
     * string, so renaming or moving that activity changes which branch runs.
     */
    fun handleBack() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerViewModel.exitFullScreen()
        } else {
            if (activity?.javaClass?.name == "com.zenvevio.MainActivity") {
                zzbb.zzi(this).zzo()
            } else {
                requireActivity().finish()
            }
        }
    }


    fun openLink(id: String) {
        // deep link
        if (id.startsWith("https://wellness-app.example/")) {
             deeplinkProcessor.handle(
                deeplinkProcessor.parseLink(id), zzbb.zzi(this)
            )
        } else {
            if (!router.openLink(requireContext(), zzbb.zzi(this), id))
                binding.root.showSnackbar(getString(R.string.void_deep_link))
        }
    }

    /**
     * A blank value means subtitles off: true is passed with 2, no preference is set in zzs, and
     * the player layout gets false.
     */
    fun setSubtitle(isOn: String) {
        val sdv = exoDoris.exoPlayer
        // Does nothing while exoPlayer is null.
        sdv?.let { exoPlayer ->
            val selectionOverride =
                exoPlayer.zzk().zza()
            selectionOverride.zzm(2, isOn.isBlank())
            if (!isOn.isBlank())
                selectionOverride.zzs = G4.zzy.zzd(arrayOf(isOn))

            exoPlayer.zzr(G4.zzi(selectionOverride))

            io.sentry.config.zza.zzaj(playerViewLayoutBinding, !isOn.isBlank())
        }
    }

    override fun onSubtitleSelected(selectedSubtitle: String) {
        // Applies the choice before closing the popup.
        setSubtitle(selectedSubtitle)
        popupWindow.dismiss()
    }
}

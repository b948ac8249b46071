package com.zenvevio.vdp

import alert.AlertDialogHandler
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import auth.CredentialsManager
import app.splash.HiltBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.chromecast.ChromeCastControllerViewModel
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.CastStateResult
import com.zenvevio.data.Video
import com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel
import com.zenvevio.vdp.databinding.FragmentVideoDetailBinding
import com.zenvevio.view.databinding.DailogSubtitleViewBinding
import com.zenvevio.view.databinding.DialogViewBinding
import com.zenvevio.view.databinding.DownloadToGoAlertDialogBinding
import com.zenvevio.view.databinding.PlayerViewLayoutBinding
import comments.CommentDialogBinding
import dialogs.DialogController
import download.DownloadToGoDialog
import extensions.bottomInset
import extensions.topInset
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.zzbq
import app.router.DeepLinkRouter as Router
import network.isOnspen
import notification.NotificationDescriptionAdapter
import player.ExoDoris
import playerstate.VideoPlayerState
import popup.SubtitlePopupWindow
import session.SessionPlayer
import subtitle.SubTitleResponse
import video.detail.VideoDetailEffect
import video.detail.VideoDetailFragmentArgs
import videodetail.VideoDetailHelper

class VideoDetailFragment : HiltBaseFragment(), VideoDetailEffect,
    SubTitleResponse {
    private val binding by viewBinding(FragmentVideoDetailBinding::inflate)
    private val dialogBinding by viewBinding(DailogSubtitleViewBinding::inflate)
    private val downloadToGoDialogBinding by viewBinding(DownloadToGoAlertDialogBinding::inflate)
    private val controller by lazy { VideoDetailController() }

    lateinit var exoDoris: ExoDoris
    private lateinit var popupWindow: SubtitlePopupWindow
    private var video: Video? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    @Inject
    lateinit var router: Router
    private lateinit var sessionPlayer: SessionPlayer

    @Inject
    lateinit var credentialsManager: CredentialsManager
    private var castSession: R4.zzd? = null

    @Inject
    lateinit var castStateResult: CastStateResult
    private var subtitles: List<*>? = null
    private var dialogController: DialogController? = null
    private lateinit var notificationManager: H4.zzj
    private lateinit var mediaSessionConnector: N3.zzc
    private var downloadToGoDialog: DownloadToGoDialog? = null
    private lateinit var playerViewLayoutBinding: PlayerViewLayoutBinding
    private var videoDetailHelper: VideoDetailHelper? = null
    private var dialog: AlertDialog? = null
    private var commentDialogBinding: CommentDialogBinding? = null
    private var dialogViewBinding: DialogViewBinding? = null
    private var alertDialog: AlertDialog? = null
    private var alertDialogHandler: AlertDialogHandler? = null
    private val videoDetailViewModel by viewModels<VideoDetailViewModel>()
    private val playerControlViewModel by viewModels<VideoPlayerControlViewModel>()
    private val args by navArgs<VideoDetailFragmentArgs>()
    private val commentsViewModel by activityViewModels<CommentsViewModel>()
    private val castViewModel by viewModels<ChromeCastControllerViewModel>()
    private val refreshSharedViewModel by activityViewModels<RefreshSharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here, before any view exists, because zzas, zzat and onViewCreated all read
        // exoDoris without a check.
        exoDoris = playerControlViewModel.exoDoris
        lifecycle.addObserver(castViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Bound to the same root as binding, so both bindings point into one view hierarchy.
        // onViewCreated uses this lateinit field, so it must be set here.
        playerViewLayoutBinding = PlayerViewLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun zzao() {
        super.zzao()
        downloadToGoDialog?.dialog?.dismiss()
    }

    override fun zzas() {
        super.zzas()
        dialogController?.update(3)
        val activePlayer = exoDoris.player
        if (activePlayer != null && activePlayer.zzcn()) {
            val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager?
            // Keep playing in the background with a notification while the screen is off
            if (!pm!!.isInteractive) {
                setupNotification()
                updateMediaSession()
                // The early return skips the save at the end of this method, so the position is
                // saved here too.
                playerControlViewModel.savePosition(exoDoris.currentPosition())
                return
            }
        }
        // Reached when the screen is interactive or when zzcn() is false; only the path above
        // keeps playing.
        exoDoris.pause()
        val currentPlayer = exoDoris.player
        if (currentPlayer != null && currentPlayer.zzcn()) {
            // notificationManager is set only by setupNotification, so without this check the
            // lateinit field would throw if the screen was never off.
            if (::notificationManager.isInitialized) {
                notificationManager.zzc(null)
            }
        }
        playerControlViewModel.savePosition(exoDoris.currentPosition())
    }

    override fun zzat() {
        super.zzat()
        val activePlayer = exoDoris.player
        if (activePlayer != null && !activePlayer.zzcn()) {
            // Playback restarts from the saved position only when the state is INITIALISED and no
            // cast session is connected. Otherwise the player is left as it is.
            val shouldSkipResume =
                playerControlViewModel.uiState.value.playerState == VideoPlayerState.INITIALISED
            if (shouldSkipResume && !isCastConnected()) {
                exoDoris.prepare(playerControlViewModel.exoDoris.currentPosition())
                with(playerViewLayoutBinding) {
                    playerView.isVisible = true
                    play.isVisible = false
                    headerImage.isVisible = false
                    overlay.isVisible = false
                    progress.isVisible = false
                    exoDoris.play()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val detailBinding = binding
        with(playerViewLayoutBinding) {
            playerView.player = exoDoris.player
            playerView.setControllerVisibilityListener { visibility ->
                overlay.isVisible = visibility == View.VISIBLE
            }
        }
        (playerViewLayoutBinding.playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
        // An empty string takes the blank path in setSubtitle, so the view starts with no
        // preferred subtitle language.
        setSubtitle("")
        with(playerViewLayoutBinding) {
            playerBack.setOnClickListener {
                onBackPressedAction()
            }
            playerFullscreen.setOnClickListener {
                playerControlViewModel.toggleControls()
            }
            playerSubtitles.setOnClickListener {
                // popupWindow is assigned further down in this method, before any click can be
                // delivered.
                popupWindow.show(it)
            }
            play.setOnClickListener {
                if (isCurrentVideoSubscribed()) {
                    exoDoris.play()
                } else {
                    showPaywall()
                }
            }
            io.sentry.config.zza.zzy(this) { onBackPressedAction() }
        }
        detailBinding.rvSnailees.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // The subtitle list is read from uiState once, when the view is created.
        popupWindow =
            SubtitlePopupWindow(
                dialogBinding, playerControlViewModel.uiState.value.subtitles, this@VideoDetailFragment
            )
        downloadToGoDialog = DownloadToGoDialog(downloadToGoDialogBinding)
        detailBinding.back.setOnClickListener {
            onBackPressedAction()
        }
        val commentsBinding = detailBinding.includeComments
        val behavior = BottomSheetBehavior.from(commentsBinding.root)
        bottomSheetBehavior = behavior
        behavior.zzac(5)
        // Space left below a 16:9 video
        val height: Float =
            (requireActivity().window.decorView.measuredHeight - requireActivity().window.decorView.measuredWidth * 9 / 16F)
        // Example: a 2400 px tall, 1080 px wide window gives 2400 - 607.5 = 1792.5; with insets of
        // 100 and 50 that is 1642.5, truncated to 1642.
        behavior.zzk = (height - binding.root.topInset() - binding.root.bottomInset()).toInt()

        commentsBinding.ivClose.setOnClickListener {
            bottomSheetBehavior.zzac(5)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressedAction()
        }
        io.sentry.config.zza.zzae(playerViewLayoutBinding) { showPaywall() }

        // video is refreshed only while the view is at least STARTED. isCurrentVideoSubscribed
        // reads whatever value was last collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoDetailViewModel.uiState.collect { state ->
                    video = state.video
                }
            }
        }
        R4.zza.zza(view.context, playerViewLayoutBinding.mediaRouteButton)
    }

    private fun setupNotification() {
        val context = requireContext()
        val mediaSession = MediaSessionCompat(context, TAG)
        mediaSession.isActive = true
        mediaSessionConnector = N3.zzc(mediaSession)
        val context1 = requireContext()
        val title = videoDetailViewModel.uiState.value.video?.title ?: ""
        val context2 = requireContext()
        val descriptionAdapter = NotificationDescriptionAdapter(context2, title)
        K4.zzb.zzs(context1, SNAILEE_CHANNEL_ID, 2131952156, 2131952157, 2)
        val manager = H4.zzj(
            context1,
            SNAILEE_CHANNEL_ID,
            NOTIFICATION_ID,
            descriptionAdapter,
            R.drawable.notification_small,
            R.drawable.ic_forward,
            R.drawable.ic_back,
            R.drawable.ic_next,
            R.drawable.ic_prev,
            R.drawable.ic_play,
            R.drawable.ic_pause,
            R.drawable.exo_controls_stop
        )
        // Each setting is applied only when it changes, refreshing the notification after the change
        val sessionToken = mediaSession.sessionToken
        if (!K4.zzah.zza(manager.zzs, sessionToken)) {
            manager.zzs = sessionToken
            manager.zzb()
        }
        val color = resources.getColor(R.color.blue_full, null)
        if (manager.zzaa != color) {
            manager.zzaa = color
            manager.zzb()
        }
        if (manager.zzab != R.drawable.notification_small) {
            manager.zzab = R.drawable.notification_small
            manager.zzb()
        }
        if (!manager.zzae) {
            manager.zzae = true
            manager.zzb()
        }
        if (manager.zzv) {
            manager.zzv = false
            manager.zzb()
        }
        if (!manager.zzw) {
            manager.zzw = true
            manager.zzb()
        }
        if (manager.zzad != 2) {
            manager.zzad = 2
            manager.zzb()
        }
        // Assigned only after every setting above is applied, so the isInitialized check in zzas
        // never sees a half-set manager.
        notificationManager = manager
    }

    internal fun isCastConnected(): Boolean {
        // The current cast session is looked up once and then reused
        if (castSession == null) {
            castSession = castStateResult.castContext?.zzb()?.zzc()
        }
        val session = castSession
        // A null session means not connected. The cached session is never cleared here; only zza()
        // is checked on each call.
        return session != null && session.zza()
    }

    internal fun isCurrentVideoSubscribed() =
        credentialsManager.savedVideoId() == video?.id.toString()

    private fun onBackPressedAction() {
        // In landscape, back only toggles controls and never leaves the screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerControlViewModel.toggleControls()
        } else {
            // The host is matched by class name string. Any other host activity is finished
            // instead of popping the back stack.
            if (activity?.javaClass?.name == MAIN_ACTIVITY) {
                if (playerControlViewModel.uiState.value.playerState
                    ==
                    VideoPlayerState.INITIALISED
                ) {
                    val model = videoDetailViewModel
                    // The position is read before launching, so the update uses the value at the
                    // moment back was pressed.
                    val position = exoDoris.currentPosition()
                    model.viewModelScope.launch(zzbq.zzb) {
                        model.updateProgress(position)
                    }
                }
                findNavController().zzo()
            } else {
                requireActivity().finish()
            }
        }
    }

    private fun showPaywall() {
        // Returns only when a context exists and isOnspen() is false; a null context falls through
        // to the router.
        if (context?.isOnspen() == false) return
        router.showPaywall(
            findNavController(),
            if (credentialsManager.isSubscriptionActive().not())
                "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
        )
    }

    internal fun updateMediaSession() {
        // Both lateinit fields are set only by setupNotification, which must run first or these
        // calls throw.
        notificationManager.zzc(exoDoris.player)
        mediaSessionConnector.zzd(exoDoris.player)
    }

    internal fun setSubtitle(subtitle: String) {
        // Without a track selector nothing changes, including the binding update at the end.
        val trackSelector = exoDoris.trackSelector ?: return
        val parametersBuilder = trackSelector.zzk().zza()
        // The flag is true exactly when subtitle is empty or whitespace-only.
        parametersBuilder.zzm(
            2,
            subtitle.isBlank()
        )
        // For a blank subtitle, zzs on the builder is left untouched.
        if (subtitle.isNotBlank()) {
            parametersBuilder.zzs = G4.zzy.zzd(arrayOf(subtitle))
        }
        trackSelector.zzr(G4.zzi(parametersBuilder))
        io.sentry.config.zza.zzaj(playerViewLayoutBinding, subtitle.isNotBlank())
    }

    override fun onSubtitleSelected(selectedSubtitle: String) {
        // The selection is applied before the popup closes.
        setSubtitle(selectedSubtitle)
        popupWindow.dismiss()
    }

    companion object {
        private const val TAG = "VideoDetailFragment"
        private const val SNAILEE_CHANNEL_ID = "com.example.videoapp"
        private const val NOTIFICATION_ID = 45881
        private const val MAIN_ACTIVITY = "com.zenvevio.MainActivity"
    }


}

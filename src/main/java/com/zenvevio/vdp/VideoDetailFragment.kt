/*
 * Runs a video detail screen: a player area on top, a list fed by the controller's adapter, and a
 * comments bottom sheet. The player comes from the player-control view model and is taken in
 * onCreate, so it outlives the view and can keep its position across view rebuilds. onViewCreated
 * wires clicks, subtitles, the sheet, back handling and a set of flow collectors that run while
 * the view is at least STARTED. onPause and onResume decide whether playback stops, resumes or
 * carries on behind a media notification. Play actions go through a subscription check that can
 * route to the paywall, and back navigation first exits fullscreen and may send a final heartbeat.
 */
package com.zenvevio.vdp

import alert.AlertDialogHandler
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import androidx.media3.session.MediaSession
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
import util.bottomInset
import util.topInset
import com.zenvevio.base.android.extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.router.DeepLinkRouter as Router
import network.isOnspen
import notification.NotificationDescriptionAdapter
import exodoris.ExoDorisPlayer as ExoDoris
import app.player.state.LoadState as VideoPlayerState
import popup.SubtitlePopupWindow
import session.SessionPlayer
import subtitle.SubTitleResponse
import video.detail.CustomPlaylistsDialogFragment
import video.detail.VideoDetailEffect
import video.detail.VideoDetailFragmentArgs
import videodetail.VideoDetailHelper
import androidx.media3.common.C
import androidx.media3.common.util.NotificationUtil
import androidx.media3.ui.PlayerNotificationManager
import androidx.media3.ui.PlayerView
import app.view.binding.FormBinding
import com.iterable.iterableapi.IterableApi
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.snackbar.Snackbar
import com.zenvevio.data.Subtitle
import com.zenvevio.vdp.databinding.DialogSuccessMessageBinding
import deeplink.DeepLinkProcessor
import subtitle.SubtitleSelector
import video.detail.VideoDetailClickListener
import video.detail.VideoDetailLifecycleCollector
import video.detail.VideoDetailStateCollector
import video.detail.VideoDetailRefreshCollector
import video.detail.VideoDetailStatusCollector
import video.detail.VideoDetailLoadingCollector
import video.detail.VideoPlayerControlCollector
import video.detail.VideoDetailDownloadCollector
import video.detail.VideoDetailBookmarkCollector
import video.detail.ChromeCastStateCollector
import video.detail.downloadStateTask
import video.detail.finalHeartbeatTask

/**
 * Screen for one video: it owns the view bindings, the dialogs and the notification and session
 * objects, and it reacts to several view models through collectors that read its public fields.
 */
class VideoDetailFragment : HiltBaseFragment(2), VideoDetailEffect,
    SubTitleResponse {
    val binding by viewBinding(FragmentVideoDetailBinding::inflate)
    val dialogBinding by viewBinding(DailogSubtitleViewBinding::inflate)
    private val downloadToGoDialogBinding by viewBinding(DownloadToGoAlertDialogBinding::inflate)
    /**
     * Built lazily on first use, so the adapter it supplies exists only once onViewCreated reads
     * it.
     */
    val controller by lazy { VideoDetailController(this) }

    lateinit var exoDoris: ExoDoris
    lateinit var popupWindow: SubtitlePopupWindow
    var video: Video? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    @Inject
    lateinit var router: Router
    private lateinit var sessionPlayer: SessionPlayer

    @Inject
    lateinit var credentialsManager: CredentialsManager
    private var castSession: CastSession? = null

    @Inject
    lateinit var castStateResult: CastStateResult
    var subtitles: List<Subtitle>? = null
    private var dialogController: DialogController? = null
    private lateinit var notificationManager: PlayerNotificationManager
    private lateinit var mediaSessionConnector: MediaSession
    var downloadToGoDialog: DownloadToGoDialog? = null
    lateinit var playerViewLayoutBinding: PlayerViewLayoutBinding
    private var videoDetailHelper: VideoDetailHelper? = null
    var dialog: AlertDialog? = null
    private var commentDialogBinding: CommentDialogBinding? = null
    private var dialogViewBinding: DialogViewBinding? = null
    var alertDialog: AlertDialog? = null
    private var alertDialogHandler: AlertDialogHandler? = null
    val videoDetailViewModel by viewModels<VideoDetailViewModel>()
    val playerControlViewModel by viewModels<VideoPlayerControlViewModel>()
    val args by navArgs<VideoDetailFragmentArgs>()
    val commentsViewModel by activityViewModels<CommentsViewModel>()
    val castViewModel by viewModels<ChromeCastControllerViewModel>()
    val refreshSharedViewModel by activityViewModels<RefreshSharedViewModel>()
    var snackbar: Snackbar? = null
    var playlistDialog: CustomPlaylistsDialogFragment? = null
    lateinit var dialogSuccessMessageBinding: DialogSuccessMessageBinding
    lateinit var dialogCreatePlaylistBinding: FormBinding
    var subtitleSelector: SubtitleSelector? = null
    /**
     * Held as Any, so readers must cast it to use it.
     */
    var castState: Any? = null

    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor

    @Inject
    lateinit var iterableApi: IterableApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here, before any view exists, because onPause, onResume and onViewCreated all read
        // exoDoris without a check.
        exoDoris = playerControlViewModel.player
        lifecycle.addObserver(castViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Binds the player views onto the root of the fragment binding, so both bindings point
        // into the same inflated hierarchy; playerViewLayoutBinding must be set here because
        // onViewCreated, onResume and setSubtitle read it.
        playerViewLayoutBinding = PlayerViewLayoutBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        downloadToGoDialog?.dialog?.dismiss()
        // The notification manager and media session are set up only when a pause happens with the
        // screen off, so both are guarded before they are released.
        if (::notificationManager.isInitialized) {
            notificationManager.setPlayer(null)
        }
        if (::mediaSessionConnector.isInitialized) {
            mediaSessionConnector.release()
        }
    }

    override fun onPause() {
        super.onPause()
        dialogController?.update(3)
        // A playing player when the screen is not interactive takes the early-return path, which
        // builds the notification and session, attaches the player to both and saves the position
        // without pausing.
        val activePlayer = exoDoris.exoPlayer
        if (activePlayer != null && activePlayer.isPlaying) {
            val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager?
            // Keep playing in the background with a notification while the screen is off
            if (!pm!!.isInteractive) {
                setupNotification()
                updateMediaSession()
                playerControlViewModel.savePosition(exoDoris.currentPosition())
                return
            }
        }
        // Reached when the screen is interactive or the player isn't playing; only the path above
        // keeps playing.
        exoDoris.pause()
        val currentPlayer = exoDoris.exoPlayer
        // After pause(), the manager is detached from the player only if the player still reports
        // that it is playing.
        if (currentPlayer != null && currentPlayer.isPlaying) {
            if (::notificationManager.isInitialized) {
                notificationManager.setPlayer(null)
            }
        }
        // The position is saved on both paths, so onResume and later screens can restart from
        // where the user left off.
        playerControlViewModel.savePosition(exoDoris.currentPosition())
    }

    override fun onResume() {
        super.onResume()
        val activePlayer = exoDoris.exoPlayer
        // Resumes only when a player exists, it is not playing, the view model marks the video
        // INITIALISED and no cast session is connected; while casting, local playback stays
        // stopped.
        if (activePlayer != null && !activePlayer.isPlaying) {
            val shouldSkipResume =
                playerControlViewModel.state.value.isVideoInit == VideoPlayerState.INITIALISED
            if (shouldSkipResume && !isCastConnected()) {
                // Prepares from the position held by the view model's player and then switches the
                // overlay from the poster (play button, header image, progress) to the live player
                // view.
                exoDoris.prepare(playerControlViewModel.player.currentPosition())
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
            // Attaches the player created in onCreate, so a rebuilt view shows the same player
            // rather than a new one.
            playerView.player = exoDoris.exoPlayer
            playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                overlay.isVisible = visibility == View.VISIBLE
            })
        }
        (playerViewLayoutBinding.playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
        // An empty string disables the text track, so playback starts with subtitles off.
        setSubtitle("")
        with(playerViewLayoutBinding) {
            playerBack.setOnClickListener {
                onBackPressedAction()
            }
            playerFullscreen.setOnClickListener {
                playerControlViewModel.toggleFullscreen()
            }
            playerSubtitles.setOnClickListener {
                popupWindow.show(it)
            }
            play.setOnClickListener {
                // Play is gated: with no video loaded yet, or accessLevel not true, the paywall is
                // shown instead of playing.
                if (isCurrentVideoSubscribed()) {
                    exoDoris.play()
                } else {
                    showPaywall()
                }
            }
            io.sentry.config.PlayerBlock.setUp(this) { onBackPressedAction() }
            playButton.setOnClickListener {
                if (isCurrentVideoSubscribed()) {
                    VideoDetailClickListener(this@VideoDetailFragment, 10).onClick(it)
                } else {
                    showPaywall()
                }
            }
            muteButton.setOnClickListener(VideoDetailClickListener(this@VideoDetailFragment, 9))
            fullscreenButton.setOnClickListener { playerControlViewModel.toggleFullscreen() }
            overlay.setOnClickListener(VideoDetailClickListener(this@VideoDetailFragment, 8))
        }
        detailBinding.rvSnailees.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // Built from the subtitles in the player state's current value and with this fragment as
        // the callback, so a choice comes back through onSubtitleSelected.
        popupWindow =
            SubtitlePopupWindow(
                dialogBinding, playerControlViewModel.state.value.subtitles, this@VideoDetailFragment
            )
        downloadToGoDialog = DownloadToGoDialog(downloadToGoDialogBinding)
        detailBinding.back.setOnClickListener {
            onBackPressedAction()
        }
        val commentsBinding = detailBinding.includeComments
        val behavior = BottomSheetBehavior.from(commentsBinding.root)
        bottomSheetBehavior = behavior
        // 5 is BottomSheetBehavior's hidden state, so the comments sheet starts closed; the close
        // icon below sets the same state.
        behavior.state = 5
        // Space left below a 16:9 video
        val height: Float =
            (requireActivity().window.decorView.measuredHeight - requireActivity().window.decorView.measuredWidth * 9 / 16F)
        // Example: a 2400 px tall, 1080 px wide window leaves 2400 - 607.5 = 1792.5; with a 100 px
        // top inset and a 50 px bottom inset the sheet may grow to 1642 px, so it never covers the
        // video.
        behavior.maxHeight = (height - binding.root.topInset() - binding.root.bottomInset()).toInt()

        commentsBinding.ivClose.setOnClickListener {
            bottomSheetBehavior.state = 5
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view and the system back
        // button takes the same path as the on-screen back buttons.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressedAction()
        }
        io.sentry.config.PlayerBlock.onStreamRefused(playerViewLayoutBinding) { showPaywall() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Launched apart from the repeatOnLifecycle block below and given STARTED plus this
            // fragment itself, so it manages its own lifecycle gating.
            VideoDetailLifecycleCollector(this@VideoDetailFragment, Lifecycle.State.STARTED, this@VideoDetailFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all these collectors when the view drops below STARTED and
            // restarts them on return, so no updates arrive while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page's other flows, each handled by VideoDetailCollector with its own kind.
                launch { VideoDetailStateCollector(this@VideoDetailFragment).collect() }
                launch { VideoDetailRefreshCollector(this@VideoDetailFragment).collect() }
                launch { VideoDetailStatusCollector(this@VideoDetailFragment).collect() }
                launch { VideoDetailLoadingCollector(this@VideoDetailFragment).collect() }
                launch { VideoPlayerControlCollector(this@VideoDetailFragment).collect() }
                launch { VideoDetailDownloadCollector(this@VideoDetailFragment).collect() }
                launch { VideoDetailBookmarkCollector(this@VideoDetailFragment).collect() }
                launch { ChromeCastStateCollector(this@VideoDetailFragment).collect() }
                // Runs in the block's own coroutine after the launches; it keeps the video field
                // current, which isCurrentVideoSubscribed and the click handlers read.
                videoDetailViewModel.uiState.collect { state ->
                    video = state.video
                }
            }
        }
        CastButtonFactory.setUpMediaRouteButton(view.context, playerViewLayoutBinding.mediaRouteButton)
    }

    /**
     * Called from onPause before updateMediaSession, which needs both lateinit fields set here.
     */
    fun setupNotification() {
        val context = requireContext()
        // Any earlier manager and session are dropped first, so repeated background pauses do not
        // leave a second live session; Media3 refuses to build a session whose id is already in
        // use, and TAG is the same each time.
        if (::notificationManager.isInitialized) {
            notificationManager.setPlayer(null)
        }
        if (::mediaSessionConnector.isInitialized) {
            mediaSessionConnector.release()
        }
        val mediaSession = MediaSession.Builder(context, exoDoris.exoPlayer).setId(TAG).build()
        mediaSessionConnector = mediaSession
        val context1 = requireContext()
        // With no video loaded yet the notification title is empty rather than failing.
        val title = videoDetailViewModel.uiState.value.video?.title ?: ""
        val context2 = requireContext()
        val descriptionAdapter = NotificationDescriptionAdapter(context2, title)
        NotificationUtil.createNotificationChannel(context1, SNAILEE_CHANNEL_ID, 2131952156, 2131952157, 2)
        val manager = PlayerNotificationManager.Builder(context1, NOTIFICATION_ID, SNAILEE_CHANNEL_ID)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setSmallIconResourceId(R.drawable.notification_small)
            .setFastForwardActionIconResourceId(R.drawable.ic_forward)
            .setRewindActionIconResourceId(R.drawable.ic_back)
            .setNextActionIconResourceId(R.drawable.ic_next)
            .setPreviousActionIconResourceId(R.drawable.ic_prev)
            .setPlayActionIconResourceId(R.drawable.ic_play)
            .setPauseActionIconResourceId(R.drawable.ic_pause)
            .setStopActionIconResourceId(R.drawable.exo_controls_stop)
            .build()
        // Each setter applies its setting only when it changes, refreshing the notification after the change
        val sessionToken = mediaSession.platformToken
        manager.setMediaSessionToken(sessionToken)
        val color = resources.getColor(R.color.blue_full, null)
        manager.setColor(color)
        manager.setSmallIcon(R.drawable.notification_small)
        manager.setUseChronometer(true)
        manager.setUsePreviousAction(false)
        manager.setUseNextAction(true)
        manager.setPriority(2)
        // Assigned only after every setting above is applied, so the isInitialized check in onPause
        // never sees a half-set manager.
        notificationManager = manager
    }

    internal fun isCastConnected(): Boolean {
        // The current cast session is reused, and looked up again while it is missing or not connected
        if (castSession?.isConnected != true) {
            // The session is fetched again from the cast context whenever the stored one is
            // missing or disconnected; a null cast context or session manager leaves it null.
            castSession = castStateResult.castContext?.sessionManager?.currentCastSession
        }
        val session = castSession
        // A null session means not connected.
        return session != null && session.isConnected
    }

    internal fun isCurrentVideoSubscribed() =
        video?.accessLevel == true

    fun onBackPressedAction() {
        // In landscape, back only toggles fullscreen and keeps the user on this screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerControlViewModel.toggleFullscreen()
        } else {
            // Compared by class name: inside the main activity the screen pops off the back stack,
            // and in any other host the host activity finishes.
            if (activity?.javaClass?.name == MAIN_ACTIVITY) {
                if (playerControlViewModel.state.value.isVideoInit
                    ==
                    VideoPlayerState.INITIALISED
                ) {
                    val model = videoDetailViewModel
                    // The position is read before navigateUp so the heartbeat carries the last
                    // point watched; the task runs on the IO dispatcher in the view model's scope,
                    // not the view's.
                    val position = exoDoris.currentPosition()
                    model.viewModelScope.launch(Dispatchers.IO) {
                        finalHeartbeatTask(model, position)
                    }
                }
                findNavController().navigateUp()
            } else {
                requireActivity().finish()
            }
        }
    }

    fun showPaywall() {
        // Returns early only when isOnspen() is false; with no context attached the comparison is
        // false and the paywall route still runs.
        if (context?.isOnspen() == false) return
        router.showPaywall(
            findNavController(),
            if (credentialsManager.isSubscriptionActive().not())
                "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
        )
    }

    internal fun updateMediaSession() {
        // Uses the lateinit manager and session directly, so it must follow setupNotification or
        // it throws on an uninitialized property.
        notificationManager.setPlayer(exoDoris.exoPlayer)
        mediaSessionConnector.player = exoDoris.exoPlayer
    }

    internal fun setSubtitle(subtitle: String) {
        // Without a track selector nothing changes, including the subtitle indicator below.
        val trackSelector = exoDoris.trackSelector ?: return
        val parametersBuilder = trackSelector.parameters.buildUpon()
        // A blank string disables the text track type; any other value enables it and sets that
        // string as the preferred text language, e.g. "en".
        parametersBuilder.setTrackTypeDisabled(
            C.TRACK_TYPE_TEXT,
            subtitle.isBlank()
        )
        // For a blank subtitle, the builder's preferred text languages are left untouched.
        if (subtitle.isNotBlank()) {
            parametersBuilder.setPreferredTextLanguages(subtitle)
        }
        trackSelector.setParameters(parametersBuilder)
        // The subtitle indicator follows the same blank test as the track state.
        io.sentry.config.PlayerBlock.showSubtitlesOn(playerViewLayoutBinding, subtitle.isNotBlank())
    }

    /**
     * Callback from the subtitle popup: applies the choice, then closes the popup.
     */
    override fun onSubtitleSelected(selectedSubtitle: String) {
        setSubtitle(selectedSubtitle)
        popupWindow.dismiss()
    }

    companion object {
        private const val TAG = "VideoDetailFragment"
        private const val SNAILEE_CHANNEL_ID = "com.example.videoapp"
        /**
         * Notification id passed to PlayerNotificationManager for the playback notification built
         * in setupNotification.
         */
        private const val NOTIFICATION_ID = 45881
        /**
         * Matched against the host activity's class name in onBackPressedAction.
         */
        private const val MAIN_ACTIVITY = "com.zenvevio.MainActivity"
    }

    /** Removes the class's download (the "download to go" dialog's action). */
    fun removeDownload(video: Video) {
        // Launched in the view model's scope, so the task is not cancelled when the view is
        // destroyed.
        videoDetailViewModel.viewModelScope.launch { downloadStateTask(videoDetailViewModel) }
    }

    /** Shares the class's link as "title\nlink" through the system share sheet. */
    fun shareVideoLink(url: String?, video: Video) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, video.title + "\n" + url)
        // A null chooser title leaves the share sheet without a title.
        startActivity(android.content.Intent.createChooser(intent, null))
    }
}

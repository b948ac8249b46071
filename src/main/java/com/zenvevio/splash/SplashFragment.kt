/*
 * Shows the splash screen: a muted, looping video from a raw resource behind three buttons, with a
 * still frame of the same video as artwork and a loading dialog shown on creation. The player is
 * built in onViewCreated, paused in onPause, fed again in onResume if still live, and reset and
 * dropped in onDestroyView. While the view is at least STARTED, SplashLaunchBlock runs against
 * this fragment, and launchKillSwitch hands control to the kill-switch activity.
 */
package com.zenvevio.splash

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.RawResourceDataSource
import androidx.navigation.fragment.findNavController
import app.splash.HiltBaseFragment
import app.splash.SplashBindingInflater
import app.splash.SplashClickListener
import app.splash.SplashLaunchBlock
import exodoris.ExoDorisPlayer
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.home.LoadingFragment
import app.router.DeepLinkRouter as AppNavigator
import auth.CredentialsManager as SessionManager

class SplashFragment : HiltBaseFragment(0) {
	@Inject
	lateinit var sessionManager: SessionManager

	@Inject
	lateinit var router: AppNavigator

	private var lastUrl: String? = null
	private var player: ExoDorisPlayer? = null
	private val binding by viewBinding(SplashBindingInflater)
	val viewModel: SplashViewModel by viewModels()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Shown as a child dialog in onCreate, before any view exists, styled with the full app
		// theme.
		LoadingFragment().apply {
			setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
			show(this@SplashFragment.childFragmentManager, "")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		binding.root

	override fun onDestroyView() {
		super.onDestroyView()
		// The player is reset and the field cleared with the view, so later onPause or onResume
		// calls find null and do nothing.
		player?.adSetting()
		player?.reset()
		player = null
	}

	override fun onPause() {
		super.onPause()
		player?.pause()
	}

	override fun onResume() {
		super.onResume()
		player?.let {
			// Skips both a released player and a missing exoPlayer, since null == false is false.
			if (it.exoPlayer?.isReleased == false){
				it.setData()
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.run {
			title.paintFlags = title.paintFlags or Paint.UNDERLINE_TEXT_FLAG

			secondaryButton.setOnClickListener(SplashClickListener(this@SplashFragment, 1))

			primaryButton.setOnClickListener(SplashClickListener(this@SplashFragment, 0))

			title.setOnClickListener(SplashClickListener(this@SplashFragment, 2))
			val art = Uri.parse("android.resource://${activity?.packageName}/${R.raw.new_onboarding_video}")
			val retriever = MediaMetadataRetriever()
			retriever.setDataSource(activity, art)
			// The time is in microseconds, so this asks for the sync frame at or before 0.1 s.
			val bitmap = retriever.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
			val drawable = BitmapDrawable(resources, bitmap)
			binding.artwork.setImageDrawable(drawable)

			val context = requireContext()
			val player = ExoDorisPlayer(
				context = context,
				userAgent = Util.getUserAgent(context, "ExoDoris"),
				redirectedSocketTimeout = 60000,
				maxBufferMs = 6000,
				minBufferMs = 30000,
				bufferForPlaybackMs = 30000,
				dataSource = ExoDorisPlayer.HttpFactory(this@SplashFragment.context as Context).also {
					it.allowCrossProtocolRedirects = true
				}
			)
			binding.player.player = player.exoPlayer
			// Keeps the player in the field that the lifecycle callbacks read; the local val
			// shadows it inside this block.
			this@SplashFragment.player = player
			// Muted background video that loops while the splash is shown
			player.exoPlayer?.run {
				addMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.new_onboarding_video)))
				repeatMode = Player.REPEAT_MODE_ONE
				volume = 0f
				// Passing false means the muted video never requests audio focus, so other apps'
				// audio is not interrupted.
				setAudioAttributes(AudioAttributes.DEFAULT, false)
				prepare()
				play()
			}
			player.exoPlayer?.addListener(object : Player.Listener{})
		}
		viewLifecycleOwner.lifecycleScope.launch {
			// The block is cancelled on STOP and started again on each return to STARTED, so
			// SplashLaunchBlock can run more than once.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				SplashLaunchBlock(this@SplashFragment, null).invoke(this, null)
			}
		}
	}

	/**
	 * Sends an explicit intent to this app's package with the message, URL and flag as extras,
	 * then finishes the host activity so the splash is not left behind; requireContext throws if
	 * the fragment is detached.
	 */
	fun launchKillSwitch(messageText: String?, redirectionUrlText: String?, startOfWeek: Boolean) {
		val context = requireContext()
		val action = "com.zenvevio.killswitch.open"
		val additionalData =
			Intent(action).setPackage(context.packageName).apply {
				flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
				putExtra("message",messageText)
				putExtra("redirectionUrl",redirectionUrlText)
				putExtra("isKillSwitch",startOfWeek)
			}
		startActivity(additionalData)
		requireActivity().finish()
	}
}

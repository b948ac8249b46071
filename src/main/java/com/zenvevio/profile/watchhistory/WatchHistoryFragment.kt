/*
 * Hosts the watch history list. It wires the controller's adapter into the RecyclerView, fills the
 * empty-state text and attaches a visibility tracker so the loader row can trigger paging. State
 * collection is delegated to lifecycleCollectCoroutine at STARTED. The fragment is also the
 * WatchHistoryCallbacks handed to the controller, which casts it back to reach router,
 * historyViewModel and sharedViewModel.
 */
package com.zenvevio.profile.watchhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.hilt.fragment.HiltFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.R
import dagger.hilt.android.AndroidEntryPoint
import app.router.DeepLinkRouter
import app.profile.history.WatchHistoryBindingInflater
import history.WatchHistoryCallbacks
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.zenvevio.base.android.extensions.viewBinding
import app.profile.history.lifecycleCollectCoroutine

@AndroidEntryPoint
class WatchHistoryFragment() : HiltFragment(24), WatchHistoryCallbacks {

	@Inject
	lateinit var router: DeepLinkRouter

	/**
	 * Fragment-scoped; created on first access, and its init requests the first page.
	 */
	val historyViewModel: WatchHistoryViewModel by viewModels()

	/**
	 * Lazy, so one controller is built per fragment instance and reused if the view is recreated.
	 */
	val controller: WatchHistoryController by lazy {
		WatchHistoryController(this)
	}

	val binding by viewBinding(WatchHistoryBindingInflater)

	/**
	 * Activity-scoped, so the refreshing flag is shared with other fragments of the same activity.
	 */
	val sharedViewModel: RefreshSharedViewModel by activityViewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.rvWatchHistory.adapter = controller.adapter
		binding.emptyState.label.text = getString(R.string.loading_message)
		binding.emptyState.message.text = getString(R.string.default_watch_history)
		// Without this tracker, onVisibilityStateChanged never fires, and the loader row could not
		// request more pages.
		EpoxyVisibilityTracker().attach(binding.rvWatchHistory)
		// Runs in the view lifecycle scope, so collection ends when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			lifecycleCollectCoroutine(this@WatchHistoryFragment, Lifecycle.State.STARTED, this@WatchHistoryFragment)
		}
	}

}

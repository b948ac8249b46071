/*
 * Shows an offline notice for the page the user tried to open, which is taken from the "pageId"
 * argument. Clicks on its three views are routed through OfflineClickListener. The secondary
 * button is shown only while the view model reports offline. openSelectedPage navigates to that
 * page through the hosting activity, but first checks connectivity and shows a snackbar instead
 * when there is none.
 */
package com.zenvevio.offlinemode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.hilt.fragment.HiltFragment
import routing.BottomNavigationInterface
import app.util.NetworkUtils
import app.offline.OfflineBindingInflater
import app.offline.OfflineClickListener
import app.util2.MiscUtils
import com.zenvevio.base.android.extensions.viewBinding
import com.zenvevio.R
import kotlinx.coroutines.launch

class OfflineModeFragment : HiltFragment(7) {

    /**
     * Holds a navigation destination id. It is 0 until onViewCreated reads it, and -1 when the
     * argument is absent.
     */
    private var pageId = 0
    private val binding by viewBinding(OfflineBindingInflater)
    private val viewModel: OfflineModeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle and a missing key both give -1, which matches no branch below, so the
        // title keeps its layout text.
        pageId = arguments?.getInt("pageId", -1) ?: -1

        with(binding) {
            subtitleText.setOnClickListener(OfflineClickListener(this@OfflineModeFragment, 0))
            secondaryButton.setOnClickListener(OfflineClickListener(this@OfflineModeFragment, 1))
            primaryButton.setOnClickListener(OfflineClickListener(this@OfflineModeFragment, 2))

            when (pageId) {
                R.id.nav_search_graph -> titleText.text = getString(R.string.offline_search_title)
                // The library destination and the main fragment share the downloads title.
                R.id.nav_my_library -> titleText.text = getString(R.string.offline_downloads_title)
                R.id.mainFragment -> titleText.text = getString(R.string.offline_downloads_title)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.isOffline.collect { secondaryButton.isVisible = it }
                }
            }
        }
    }

    fun openSelectedPage() {
        // A null context yields null rather than false, so navigation is still attempted; only a
        // known disconnected state stops it.
        if (context?.let { NetworkUtils.isConnected(it) } == false) {
            MiscUtils.makeSnackbar(binding.root, getString(R.string.offline_mode_error))
            return
        }

        (activity as? BottomNavigationInterface)?.navigateTo(pageId)
    }
}

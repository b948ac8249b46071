package com.zenvevio.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import app.profile.model.NoAnimationItemAnimator

import app.hilt.fragment.HiltFragment

import com.airbnb.epoxy.zzai
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.explore.databinding.FragmentSearchBinding
import com.zenvevio.search.viewmodel.SearchController
import com.zenvevio.search.viewmodel.SearchViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import keyboard.KeyboardUtils

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.search.state.SearchStateListener

import app.router.DeepLinkRouter

import app.util2.MiscUtils
import utils.viewBinding

@AndroidEntryPoint
class SearchFragment :
    HiltFragment(),
    SearchStateListener {

    @Inject lateinit var viewModelFactory: DeepLinkRouter

    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * Lazy, so the controller is built on first use in onViewCreated, after the activity-scoped
     * model is reachable.
     */
    private val searchController by lazy {
        SearchController {
            refreshSharedViewModel.simpleAction(it)
        }
    }

    private val searchViewModel: SearchViewModel by viewModels()
    private val visibilityTracker = zzai()

    private val refreshSharedViewModel: RefreshSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val root = binding.run {
            root
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            with(form) {
                with(searchInput) {
                    KeyboardUtils.setupKeyboard(this)
                    MiscUtils.setupEditText(this)
                    doAfterTextChanged { text ->
                        searchViewModel
                            .setSearchQuery(text.toString())
                    }
                    // Returning false leaves the editor action unconsumed, so default handling
                    // still runs after focus is cleared.
                    setOnEditorActionListener { _, _, _ ->
                        searchInput.clearFocus()
                        false
                    }
                }

                with(clearButton) {
                    setOnClickListener { clickView ->
                        searchViewModel.clearSearchQuery()
                    }
                }

                with(imageView) {
                    setOnClickListener {
                        // getSystemService can return null, hence the safe call.
                        val inputMethodManager =
                            requireActivity().getSystemService(InputMethodManager::class.java)
                        inputMethodManager?.hideSoftInputFromWindow(searchInput.windowToken, 0)
                        searchInput.clearFocus()
                    }
                }
            }
        }

        binding.rvSearchVideos.run {
            adapter = searchController.adapter
            visibilityTracker.zza(this)
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = NoAnimationItemAnimator()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled below it, and
            // restarts on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until cancelled, so the two flows need separate launches;
                // run in sequence, the second would never start.
                launch { searchViewModel.searchState.collect() }
                launch { searchViewModel.searchUIState.collect() }
            }
        }
    }
}

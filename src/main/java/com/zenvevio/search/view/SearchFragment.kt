/*
 * Shows the search screen: a text field whose every edit goes to SearchViewModel as the query, and
 * a list fed by SearchController's adapter. onViewCreated wires the input listeners, sets up the
 * list, and then starts searchStateCollector on the view lifecycle, so it runs only while the view
 * is at least started.
 */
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

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import app.databinding.SearchFragmentBinding as FragmentSearchBinding
import app.search.SearchBindingInflater
import app.search.searchStateCollector
import android.widget.EditText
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
import uikit.viewBinding

@AndroidEntryPoint
class SearchFragment :
    HiltFragment(27),
    SearchStateListener {

    @Inject lateinit var router: DeepLinkRouter

    private val binding: FragmentSearchBinding by viewBinding(SearchBindingInflater)

    /**
     * Built on first access and kept for the fragment's life; it receives the fragment itself.
     */
    val searchController by lazy {
        SearchController(this)
    }

    /**
     * Scoped to this fragment, unlike refreshSharedViewModel, which is shared through the hosting
     * activity.
     */
    val searchViewModel: SearchViewModel by viewModels()
    private val visibilityTracker = EpoxyVisibilityTracker()

    private val refreshSharedViewModel: RefreshSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        // The fragment's view is the binding's root, so all later view lookups go through binding.
        val root = binding.run {
            root
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            with(form) {
                with(inputField as EditText) {
                    KeyboardUtils.setupKeyboard(this)
                    MiscUtils.setupEditText(this)
                    // Runs after each edit and sends the whole current text as the new query,
                    // including an empty string after the field is cleared.
                    doAfterTextChanged { text ->
                        searchViewModel
                            .setSearchQuery(text.toString())
                    }
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs after focus is cleared.
                    setOnEditorActionListener { _, _, _ ->
                        clearFocus()
                        false
                    }
                }

                with(root) {
                    // A tap on the form container clears the query in the view model; this
                    // listener does not change the field's text itself.
                    setOnClickListener { clickView ->
                        searchViewModel.clearSearchQuery()
                    }
                }

                with(imageView) {
                    // Hides the soft keyboard using the input field's window token, then drops
                    // focus; the hide call is skipped if the system service comes back null.
                    setOnClickListener {
                        val inputMethodManager =
                            requireActivity().getSystemService(InputMethodManager::class.java)
                        inputMethodManager?.hideSoftInputFromWindow(inputField.windowToken, 0)
                        inputField.clearFocus()
                    }
                }
            }
        }

        binding.rvSearchVideos.run {
            adapter = searchController.adapter
            // Tracks which list items are visible while this RecyclerView is attached, so Epoxy
            // can fire its visibility callbacks.
            visibilityTracker.attach(this)
            layoutManager = LinearLayoutManager(requireContext())
            // Replaces the default item animator, so list updates are drawn without animation.
            itemAnimator = NoAnimationItemAnimator()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Starts the collector each time the view reaches STARTED and cancels it when the view
            // drops below that state; tying it to viewLifecycleOwner ends collection once the view
            // is destroyed, even if the fragment lives on.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { searchStateCollector(binding) }
            }
        }
    }
}

/*
 * Runs a search screen. Typed text is written into the view model's query flow, and each state the
 * view model emits goes to SearchController, whose models fill the recycler view. The current
 * state is pushed once directly, then states are collected only while the view is at least
 * STARTED. Tapping a result opens the lifestyle destination or the content destination, chosen by
 * the result's category.
 */
package com.zenvevio.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.hilt.fragment.HiltFragment as BaseFragment

import com.zenvevio.data.CategoryType
import com.zenvevio.data.SearchResults
import com.zenvevio.lifestyle.databinding.FragmentOptionsBinding

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.router.DeepLinkRouter as Router

import extensions.showKeyboard

import uikit.viewBinding

class OptionsFragment : BaseFragment(10), SearchAdapterCallbacks {

    /**
     * A Lazy: the view model is fetched on the first read of value.
     */
    val viewModel: Lazy<OptionsViewModel> = viewModels()

    /**
     * Must be assigned before any result is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    private val binding by viewBinding(FragmentOptionsBinding::inflate)
    private val searchController = SearchController(this)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutSearch.run {
            searchInput.showKeyboard()
            sliverCross.setOnClickListener {
                findNavController().popBackStack()
            }
            searchInput.addTextChangedListener {
                it?.let {
                    // Every edit is written straight into the query flow; the view model debounces
                    // it.
                    viewModel.value.queryStateFlow.value = it.toString()
                }
            }

            searchCrossIcon.setOnClickListener {
                // Clearing the text fires the text listener, which sends an empty query.
                searchInput.text?.clear()
            }

        }

        setupScreen()

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = searchController.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it returns.
            viewModel.value.state.flowWithLifecycle(viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED)
                .onEach(searchController::setData)
                .collect()
        }
    }

    override fun onSearchResultClicked(
        result: SearchResults
    ) {
        // A null url is passed on as an empty string.
        val isBottom = result.category == CategoryType.LIFESTYLE.category
        if (isBottom) router.openLifestyle(findNavController(), result.url.orEmpty())
        else router.openContent(findNavController(), result.url.orEmpty())
    }

    /** Shows the screen's first state (the results header) before the first search has settled. */
    private fun setupScreen() {
        searchController.setData(viewModel.value.state.value)
    }
}

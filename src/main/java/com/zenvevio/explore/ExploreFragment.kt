/*
 * Shows the explore video list with a filter panel laid over it. onViewCreated starts a reload and
 * connects the list to ExploreController with a visibility tracker. While the view is at least
 * STARTED, it feeds filter categories to the panel's controller, filter events to
 * ExploreViewModel.applyFilters and each view state to the list controller. Both controllers reach
 * the view models and the router through this fragment. Opening and closing the panel toggles its
 * container and the progress overlay together.
 */
package com.zenvevio.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.addCallback
import app.splash.HiltBaseFragment as BaseFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.filter.VideoFilterViewModel
import databinding.FragmentExploreBinding
import explore.ExploreCallbacks
import com.zenvevio.filter.VideoFilterController
import video.filter.VideoFilterListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter as Router
import uikit.viewBinding

/**
 * Explore tab: a filterable list of videos.
 */
class ExploreFragment : BaseFragment(1), ExploreCallbacks, VideoFilterListener {

  val binding by viewBinding(FragmentExploreBinding::inflate)

  @Inject
  lateinit var router: Router

  /**
   * Scoped to the activity, so the filter selection lives as long as the activity and not just
   * this fragment's view.
   */
  val filterViewModel: VideoFilterViewModel by viewModels(ownerProducer = { requireActivity() })
  val exploreViewModel: ExploreViewModel by viewModels()

  @Inject
  lateinit var mainDispatcher: CoroutineDispatcher

  private val snapHelper = EpoxyVisibilityTracker()

  /**
   * Lazy, so each controller is built once per fragment and only when first used.
   */
  private val controller by lazy {
    ExploreController(this)
  }

  private val filterController by lazy {
    VideoFilterController(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    exploreViewModel.reload()
    binding.run {
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      // The tracker reports row visibility to the Epoxy models; the loader row's next-page request
      // depends on it.
      snapHelper.attach(recyclerView)
      recyclerView.adapter = controller.adapter

      layoutHeader.imageView.setOnClickListener {
        closeFilter()
      }

      layoutFilterButton.root.setOnClickListener {
        openFilter()
      }

      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        if (layoutFilter.filterContainer.isVisible) {
          closeFilter()
        } else {
          // The callback turns itself off before dispatching again, so the back press goes to the
          // next handler instead of this one. It then turns back on for the next press.
          isEnabled = false
          requireActivity().onBackPressedDispatcher.onBackPressed()
          isEnabled = true
        }
      }

      viewLifecycleOwner.lifecycleScope.launch {
        // The collectors are cancelled when the view drops below STARTED and restarted when it
        // returns; the state flow then delivers its latest value again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          launch { filterViewModel.categoriesStateFlow.collect { filterController.setData(it.videoFilterList) } }
          launch { filterViewModel.eventsFlow.collect { exploreViewModel.applyFilters(it) } }
          // This collect runs in the block itself, alongside the two launched collectors, so all
          // three run at once.
          exploreViewModel.viewState.collect { state ->
            controller.setData(state, false)
          }
        }
      }

      // The filter panel lists the filter categories; its button applies the selection.
      layoutFilter.filterList.layoutManager = LinearLayoutManager(requireContext())
      layoutFilter.filterList.adapter = filterController.adapter
      layoutFilter.applyButton.setOnClickListener {
        filterViewModel.applyFilters()
        closeFilter()
      }
    }
  }

  fun setLoadingState(loading: Boolean) {
    // Each call starts a new coroutine on the injected main dispatcher to change the progress
    // view.
    CoroutineScope(mainDispatcher).launch {
      binding.loadingLayout.loadingProgress.isVisible = loading
    }
  }

  private fun openFilter() {
    binding.layoutFilter.filterContainer.isVisible = true
    setLoadingState(true)
  }

  private fun closeFilter() {
    binding.layoutFilter.filterContainer.isVisible = false
    setLoadingState(false)
  }

  /**
   * A null list becomes an empty one, and the cast takes the list's items as Floats.
   */
  override fun onFiltersLoaded(
    videoFilterCategory: VideoFilterCategory,
    selectedVideoFilter: VideoFilter,
    filterList: ArrayList<*>?
  ) {
    filterViewModel.updateFilterDuration(
      id = videoFilterCategory.id,
      selectedVideoFilter = selectedVideoFilter,
      durationValues = filterList.orEmpty() as List<Float>
    )
  }

  override fun onCategorySelected(category: VideoFilterCategory) {
    filterViewModel.toggleCategoryExpanded(category)
  }

  /**
   * Picking a filter sends no duration values.
   */
  override fun onFilterSelected(videoFilterCategory: VideoFilterCategory, filter: VideoFilter) {
    filterViewModel.updateFilterDuration(
      id = videoFilterCategory.id,
      selectedVideoFilter = filter,
      durationValues = emptyList()
    )
  }

  override fun onReset() {
    filterViewModel.clearSelection()
  }

  /**
   * Hides the panel and the progress view as closeFilter does, without applying the selection.
   */
  override fun onCancel() {
    binding.layoutFilter.filterContainer.isVisible = false
    setLoadingState(false)
  }

}

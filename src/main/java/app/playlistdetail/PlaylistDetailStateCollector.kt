/*
 * Turns the playlist detail screen's four flows into UI updates and view model calls through one
 * FlowCollector whose integer type picks the handler. Type 0 resets both view models on a required
 * refresh, and type 1 renders the view state into the error panel, header, tabs and list. Type 2
 * shows the filter categories, and any other value applies a filter selection and reloads. Each
 * collector function in this package creates its own instance with a fixed type, so a value of the
 * wrong kind fails its cast with a ClassCastException.
 */
package app.playlistdetail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.state.FragmentState
import app.util2.MiscUtils
import coil.Coil
import coil.request.ImageRequest
import com.zenvevio.data.Pagination
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.data.VideoFilter
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import video.filter.VideoFilterViewState

class PlaylistDetailStateCollector(
    private val type: Int,
    private val fragment: PlaylistDetailFragment
) : FlowCollector<Any> {
    override suspend fun emit(action: Any) {
        when (type) {
            0 -> {
                val state = action as FragmentState
                // Both view models are reset, the page view model first, only when the refresh
                // state asks for it; other emissions change nothing.
                if (state.isRefreshRequired) {
                    fragment.viewModel.reset()
                    val refreshViewModel = fragment.refreshViewModel
                    refreshViewModel.reset()
                }
            }
            1 -> {
                val viewState = action as PlaylistDetailViewState
                val binding = fragment.binding
                // Visibility codes 0 and 8 are View.VISIBLE and View.GONE; the initial-page
                // spinner shows only for LoadState.INITIAL_PAGE.
                binding.initialLoading.root.setVisibility(if (viewState.loadingType == LoadState.INITIAL_PAGE) 0 else 8)
                // Hidden while either the section name or the filter tag is blank
                binding.loading.root.setVisibility(if (viewState.sectionName?.isBlank() == true || viewState.filterTag?.isBlank() == true) 8 else 0)
                // During an initial-page load the error panel is hidden. Otherwise
                // InitialPageError shows the panel with its message, and PaginationError hides it
                // and builds a snackbar. Any other error value, null included, leaves the panel as
                // it was.
                if (viewState.loadingType == LoadState.INITIAL_PAGE) {
                    binding.error.root.setVisibility(View.GONE)
                } else {
                    val errorState = viewState.error
                    if (errorState is InitialPageError) {
                        binding.error.root.setVisibility(View.VISIBLE)
                        binding.error.message.setText(errorState.message)
                    } else if (errorState is PaginationError) {
                        binding.error.root.setVisibility(View.GONE)
                        val actionSnack = MiscUtils.makeSnackbar(binding.root, errorState.message)
                        actionSnack.setAction("Retry") { actionSnack.dismiss(); fragment.viewModel.loadVideos(true) }
                    }
                }
                val headerBinding = fragment.binding
                headerBinding.title.setText(viewState.title)
                val description = headerBinding.description
                // The description is hidden when null or empty; a blank but non-empty one stays
                // visible.
                description.setVisibility(if (viewState.description.isNullOrEmpty()) 8 else 0)
                description.setText(viewState.description)
                val coverUrl = viewState.coverUrl
                // Only a non-blank cover URL starts a Coil request into the header image;
                // otherwise the image view keeps what it showed before.
                if (coverUrl != null && !coverUrl.isBlank()) {
                    val imageView = headerBinding.headerImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val builder = ImageRequest.Builder(imageView.context)
                    builder.data(coverUrl)
                    builder.target(imageView)
                    imageLoader.enqueue(builder.build())
                }
                headerBinding.actionButton.setOnClickListener(PlaylistDetailClickListener(fragment, 1))
                val playlistDetailBinding2 = fragment.binding
                val tabCount = playlistDetailBinding2.tabLayout.tabCount
                val tabLayout = playlistDetailBinding2.tabLayout
                // The tabs are rebuilt on every view state, posts sections first and then video
                // sections, so the tab indices follow that order.
                if (tabCount > 0) {
                    tabLayout.removeAllTabs()
                }
                for (section in viewState.postsSection) {
                    val newTab = tabLayout.newTab()
                    newTab.setText(section.title)
                    tabLayout.addTab(newTab)
                }
                for (videoSectionTabs in viewState.videoSection) {
                    val newTab = tabLayout.newTab()
                    newTab.setText(videoSectionTabs.videoSectionTitle)
                    tabLayout.addTab(newTab)
                }
                tabLayout.addOnTabSelectedListener(TabSelectionListener(fragment, playlistDetailBinding2))

                val tabViewCompositeClickListener = fragment.tabViewCompositeClickListener
                // The added callback sets scrollEnabled, the flag that TabSelectionListener
                // requires before it scrolls the list and that it clears afterward.
                tabViewCompositeClickListener.list.add(
                    { _, _ -> fragment.isTabScrolling = true; fragment.scrollEnabled = true }
                )
                val compositeTabLayout = tabViewCompositeClickListener.tabLayout
                val compositeTabCount = compositeTabLayout.tabCount
                // Each current tab view gets the composite listener's click handler for its index;
                // getTabAt is asserted non-null because the index stays below tabCount.
                for (index in 0 until compositeTabCount) {
                    val tab = compositeTabLayout.getTabAt(index)!!
                    tab.view.setOnClickListener(tabViewCompositeClickListener.clickListener(index))
                }
                fragment.recyclerView.setData(viewState)
                val filterTagCount = viewState.videoFilters.size
                val showTabs = !(viewState.videoSection.isEmpty() && viewState.postsSection.isEmpty())
                val loading = fragment.binding.loading
                loading.badge.setText(filterTagCount.toString())
                loading.badge.setVisibility(if (filterTagCount > 0) 0 else 8)
                // Tabs show only with zero active filters and at least one section. For example,
                // two filters give badge "2" and no tabs, while no filters with one video section
                // give no badge and visible tabs.
                fragment.binding.tabLayout.setVisibility(if (filterTagCount != 0 || !showTabs) 8 else 0)
            }
            2 -> {
                val filterState = action as VideoFilterViewState

                val list = ArrayList<VideoFilterCategory>()
                for (category in filterState.videoFilterList) {
                    // Drops only categories titled exactly "Creators" (case-sensitive), then hands
                    // the rest, in their order, to the filter controller.
                    if (category.title != "Creators") {
                        list.add(category)
                    }
                }

                val videoFilterController = fragment.videoFilterController
                videoFilterController.setData(list)
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here and expects a list of Long/VideoFilter
                // pairs.
                @Suppress("UNCHECKED_CAST")
                val filter = action as List<Pair<Long, VideoFilter>>

                val viewModel = fragment.viewModel
                val filterFlow = viewModel.filterFlow
                val viewState = filterFlow.value
                // A new filter selection starts again from the first page
                filterFlow.value = viewState.copy(
                    videos = emptyList(),
                    pagination = Pagination.initial,
                    videoFilters = filter
                )

                // An empty selection falls back to the unfiltered loadVideos(false). A non-empty
                // one launches loadFilteredVideos in viewModelScope, so emit returns without
                // waiting and the load is not cancelled along with this lifecycle-bound collector.
                if (filter.isEmpty()) {
                    fragment.viewModel.loadVideos(false)
                } else {
                    val pageViewModel = fragment.viewModel
                    pageViewModel.viewModelScope.launch {
                        pageViewModel.loadFilteredVideos()
                    }
                }
            }
        }
    }
}

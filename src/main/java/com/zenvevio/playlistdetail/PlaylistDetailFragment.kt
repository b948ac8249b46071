/*
 * Shows a playlist's page. It has a list, tabs, a collapsing app bar and a filter sheet, and a
 * helper class built by PlaylistDetailFactory drives the list. onViewCreated builds the list, the
 * filter button, the tab controller and the app bar listener, then starts a collector tied to the
 * STARTED state. The VideoFilterListener callbacks pass the sheet's choices on to
 * VideoFilterViewModel. The getters near the end let helpers that receive the fragment reach its
 * view models, controllers, router and tab-scroll flags.
 */
package com.zenvevio.playlistdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hilt.fragment.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.filter.VideoFilterViewModel
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import com.zenvevio.base.android.extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter
import app.playlistdetail.PlaylistDetailOffsetListener
import app.playlistdetail.PlaylistItemMarker
import app.playlistdetail.TabSyncScrollListener as PlaylistScrollListener
import tabs.TabLayoutController
import androidx.navigation.fragment.NavHostFragment
import app.playlistdetail.AppBarState
import app.playlistdetail.PlaylistDetailAction
import app.playlistdetail.PlaylistDetailFactory
import app.playlistdetail.PlaylistDetailLifecycleCollector
import com.zenvevio.data.Post
import com.zenvevio.filter.VideoFilterController
import video.filter.VideoFilterListener

@AndroidEntryPoint
class PlaylistDetailFragment : HiltFragment(15), PlaylistItemMarker,
    VideoFilterListener {

    @Inject
    lateinit var router: DeepLinkRouter

    val binding by viewBinding(FragmentPlaylistDetailBinding::inflate)
    /**
     * Built on first use, by the factory with index 0 and cast to PlaylistDetailController; if the
     * factory returns another type, that first use throws ClassCastException. headerController
     * works the same way with index 1.
     */
    private val controller by lazy { PlaylistDetailFactory(this, 0)() as PlaylistDetailController }
    private val headerController by lazy { PlaylistDetailFactory(this, 1)() as VideoFilterController }
    /**
     * Scoped to this fragment, while refreshSharedViewModel is scoped to the activity and so is
     * shared with other fragments in it.
     */
    private val playlistDetailViewModel by viewModels<PlaylistDetailViewModel>()
    private val refreshSharedViewModel by activityViewModels<RefreshSharedViewModel>()
    var hasLoaded = false
    private var tabLayoutMediator: TabLayoutController? = null
    val videoFilterViewModel : VideoFilterViewModel by viewModels()
    /**
     * Created with the fragment and attached to each new list in onViewCreated.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemList.run {
            // The visibility tracker is attached before the adapter is set, so it follows the list
            // from its first items.
            layoutManager = LinearLayoutManager(requireContext())
            visibilityTracker.attach(this)
            adapter = controller.adapter
            // The scroll listener is given the fragment itself, so it can read the fragment's
            // members while the list scrolls.
            addOnScrollListener(PlaylistScrollListener(this@PlaylistDetailFragment))
        }
        binding.filterButton.root.setOnClickListener {
            // Each tap builds a new click listener with code 0 and passes it the tapped view.
            app.playlistdetail.PlaylistDetailClickListener(this@PlaylistDetailFragment, 0).onClick(it)
        }

        binding.tabLayout.run{
            // Only set here, so tabViewCompositeClickListener throws if it is read before the view
            // is created.
            tabLayoutMediator = TabLayoutController(this)
        }

        binding.appBar.addOnOffsetChangedListener(PlaylistDetailOffsetListener(this@PlaylistDetailFragment))

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed. The
        // collector is given the fragment and the STARTED state.
        viewLifecycleOwner.lifecycleScope.launch {
            PlaylistDetailLifecycleCollector(this@PlaylistDetailFragment, Lifecycle.State.STARTED, this@PlaylistDetailFragment)
        }
    }

    override fun onFiltersLoaded(
        videoFilterCategory: VideoFilterCategory,
        selectedVideoFilter: VideoFilter,
        filters: ArrayList<*>?
    ) {
        // A null filters list becomes an empty list before it reaches the view model.
        videoFilterViewModel.updateFilterDuration(videoFilterCategory.id, selectedVideoFilter, filters.orEmpty() as List<Float>)
    }

    override fun onCategorySelected(category: VideoFilterCategory) {
        videoFilterViewModel.toggleCategoryExpanded(category)
    }

    override fun onCancel() {
        // Closes the sheet without applying anything, unlike reloadContent, which also applies the
        // selection.
        binding.filterView.filterContainer.visibility = View.GONE
    }

    override fun onFilterSelected(videoFilterCategory: VideoFilterCategory, filter: VideoFilter) {
        // A plain selection passes no values, where onFiltersLoaded passes the loaded list.
        videoFilterViewModel.updateFilterDuration(videoFilterCategory.id, filter, emptyList())
    }

    override fun onReset() {
        videoFilterViewModel.clearSelection()
    }

    // Members the page's controller, collectors and listeners use.

    val viewModel: PlaylistDetailViewModel get() = playlistDetailViewModel
    val refreshViewModel: RefreshSharedViewModel get() = refreshSharedViewModel
    val filterViewModel: VideoFilterViewModel get() = videoFilterViewModel
    val videoFilterController: VideoFilterController get() = headerController

    /** The list's controller (the collectors hand it each state). */
    val recyclerView: PlaylistDetailController get() = controller
    val navigator: DeepLinkRouter get() = router
    /**
     * Throws NullPointerException before onViewCreated has created the TabLayoutController.
     */
    val tabViewCompositeClickListener: TabLayoutController get() = tabLayoutMediator!!

    /** Set while a tap on a tab scrolls the list, so the scroll does not select tabs on its way. */
    var isTabScrolling = false

    /** Set by a tap on a tab: its selection scrolls the list to the section. */
    var scrollEnabled = false
    var appBarState: AppBarState? = null

    fun getAnalyticsScreen(): DeepLinkRouter = router

    /** Opens [post] (or the paywall, without access to it). */
    fun openPost(post: Post) = PlaylistDetailAction(controller, 0).invoke(post)

    /** Opens the class [videoId]. */
    fun openVideo(videoId: Long?) = PlaylistDetailAction(controller, 1).invoke(videoId)

    /**
     * Opens the video through its id, by the same action as openVideo(Long?).
     */
    fun openVideo(video: com.zenvevio.data.Video) = openVideo(video.id)

    /** Reloads the page with the filters applied from the filter sheet, and closes it. */
    fun reloadContent() {
        // The sheet is hidden before the filters are applied, so it is already closed when the
        // reloaded page arrives.
        binding.filterView.filterContainer.visibility = View.GONE
        videoFilterViewModel.applyFilters()
    }
}

package app.playlistdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.playlistdetail.PlaylistDetailFragment

/**
 * The program page's list scroll: the tab of the first section in view is selected, unless a tap on a tab is
 * scrolling the list (isTabScrolling, cleared once the list settles). The page's part of PlaylistScrollListener,
 * which R8 merged with RecyclerView's fast scroller and so stays out of the build.
 */
class TabSyncScrollListener(val fragment: PlaylistDetailFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Resets isTabScrolling once scrolling settles, so onScrolled resumes syncing the tab.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.isTabScrolling = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While isTabScrolling is set, the selected tab is left unchanged.
        if (!fragment.isTabScrolling) {
            val binding = fragment.binding
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // The first item fully in view; when none is, the first item partly in view.
            var position = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (position == -1) position = layoutManager.findFirstVisibleItemPosition()
            // A negative position has no tab, so nothing is selected.
            if (position >= 0) {
                val tab = binding.tabLayout.getTabAt(position)
                binding.tabLayout.selectTab(tab, true)
            }
        }
    }
}

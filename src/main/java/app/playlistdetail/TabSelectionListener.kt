/*
 * Scrolls the playlist list to the section that matches a selected tab, once per enable. It
 * proceeds only when fragment.scrollEnabled is set and searches the Epoxy adapter's models for the
 * first matching section. It scrolls there and then clears the flag.
 */
package app.playlistdetail

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevio.playlistdetail.databinding.FragmentPlaylistDetailBinding as PlaylistDetailBinding
import app.playlist2.PlaylistSectionModel
import com.airbnb.epoxy.EpoxyModel
import com.google.android.material.tabs.TabLayout
import com.zenvevio.playlistdetail.PlaylistDetailFragment

class TabSelectionListener(private val fragment: PlaylistDetailFragment, private val binding: PlaylistDetailBinding) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Without scrollEnabled the selection is ignored and the flag stays false.
        if (!fragment.scrollEnabled) return

        val models = fragment.recyclerView.adapter.copyOfModels
        val iterator = models.iterator()
        var epoxyModel: EpoxyModel<*>? = null

        // Find the first section model whose title is the selected tab's text
        while (iterator.hasNext()) {
            val elem = iterator.next()
            // Models that are not a PlaylistSectionModel give null titles and never match.
            val videoSectionTitle = (elem as? PlaylistSectionModel)?.videoSection?.videoSectionTitle
            if (videoSectionTitle === tab?.text.toString() ||
                (elem as? PlaylistSectionModel)?.postsSection?.title === tab?.text.toString()) {
                epoxyModel = elem
                break
            }
        }

        if (epoxyModel != null) {
            val position = fragment.recyclerView.adapter.getModelPosition(epoxyModel)
            // When the match is the adapter's last item, the app bar is collapsed before the list
            // scrolls that item to the top with zero offset.
            if (position == fragment.recyclerView.adapter.itemCount - 1) {
                binding.appBar.setExpanded(false)
            }
            val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }

        // The flag is cleared even when no section matched, so the next selection needs it set
        // again.
        fragment.scrollEnabled = false
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * This listener does nothing on reselection of the current tab.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

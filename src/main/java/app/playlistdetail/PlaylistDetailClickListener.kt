/*
 * Handles taps on the playlist detail screen's controls, reading views from the fragment's binding
 * and navigating through its nav controller.
 */
package app.playlistdetail

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import com.zenvevio.playlistdetail.R

// Kind 0 shows the filter sheet, kind 1 navigates back, any other kind refreshes from the filter sheet's button

class PlaylistDetailClickListener(
    val fragment: PlaylistDetailFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Each time the sheet opens, its container is made visible, its button is
                // relabelled, and a fresh vertical LinearLayoutManager is attached together with
                // the filter controller's adapter.
                val b = fragment.binding
                (b.videoDetail.container as ConstraintLayout).setVisibility(View.VISIBLE)
                val filterSheet = b.videoDetail
                (filterSheet.button as MaterialButton).setText(fragment.getString(R.string.see_more_filter))
                val layoutManager = LinearLayoutManager(fragment.requireContext())
                val filterList = filterSheet.recyclerView as RecyclerView
                filterList.setLayoutManager(layoutManager)
                filterList.setAdapter(fragment.videoFilterController.getAdapter())
                (filterSheet.button as MaterialButton).setOnClickListener(PlaylistDetailClickListener(fragment, 2))
            }
            1 -> {
                // Pops one destination off the back stack through the fragment's nav controller.
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                // The view model is refreshed before the fragment reloads its content.
                fragment.viewModel.refresh()
                fragment.reloadContent()
            }
        }
    }
}

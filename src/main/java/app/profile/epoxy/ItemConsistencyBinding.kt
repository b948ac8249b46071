package app.profile.epoxy

import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The texts of layout item_consistency (the consistency card) that the card fills, as StatsViewHolder finds
 * them: the current streak ([titleText], its unit [root]) and the longest ([imageView], its unit [txtViewAll]).
 */
class ItemConsistencyBinding(
    val titleText: TextView,
    val root: TextView,
    val imageView: TextView,
    val txtViewAll: TextView,
) : ViewBinding {
    override fun getRoot(): android.view.View = root.rootView
}

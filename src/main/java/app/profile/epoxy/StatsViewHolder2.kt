/*
 * Holds the stats view binding, created once when Epoxy binds the holder's view.
 */
package app.profile.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class StatsViewHolder2 : EpoxyHolder() {
    lateinit var binding: ViewStatsBinding
    override fun bindView(itemView: View) {
        binding = ViewStatsBinding.bind(itemView)
    }
}

package app.profile.epoxy

import android.view.View
import app.binding.CommentsBinding
import com.airbnb.epoxy.EpoxyHolder

class StatsViewHolder2 : EpoxyHolder() {
    lateinit var binding: CommentsBinding
    /**
     * Epoxy calls this before bind(), so StatsView can read binding.
     */
    override fun bindView(itemView: View) {
        binding = CommentsBinding.bind(itemView)
    }
}

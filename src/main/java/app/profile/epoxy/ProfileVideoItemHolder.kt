package app.profile.epoxy

import android.view.View
import app.binding3.IconRowBinding
import com.airbnb.epoxy.EpoxyHolder

class ProfileVideoItemHolder : EpoxyHolder() {
    lateinit var binding: IconRowBinding
    /**
     * Epoxy calls this before any bind(), so the lateinit binding is set.
     */
    override fun bindView(itemView: View) {
            binding = IconRowBinding.bind(itemView)
    }
}

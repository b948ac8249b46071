/*
 * Holds the header card's view binding, created from the item view when Epoxy binds the holder.
 */
package app.profile.epoxy

import android.view.View
import app.binding3.HeaderCardBinding
import com.airbnb.epoxy.EpoxyHolder

class HeaderImageViewHolder : EpoxyHolder() {
    lateinit var binding: HeaderCardBinding
    override fun bindView(itemView: View) {
        binding = HeaderCardBinding.bind(itemView)
    }
}

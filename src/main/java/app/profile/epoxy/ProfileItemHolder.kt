/*
 * Holds the two-panel row's view binding, created from the item view when Epoxy binds the holder.
 */
package app.profile.epoxy

import android.view.View
import app.binding3.TwoPanelBinding
import com.airbnb.epoxy.EpoxyHolder

class ProfileItemHolder : EpoxyHolder() {
    lateinit var binding: TwoPanelBinding
    override fun bindView(itemView: View) {
        binding = TwoPanelBinding.bind(itemView)
    }
}

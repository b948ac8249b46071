/*
 * Builds the featured post binding from the item view Epoxy hands over, so models can read its
 * views when binding.
 */
package app.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

@Suppress("MemberVisibilityCanBePrivate")
class FeaturedPostHolder : EpoxyHolder() {
    lateinit var binding: FeaturedPostItemBinding
    override fun bindView(itemView: View) {
        binding = FeaturedPostItemBinding.bind(itemView)
    }
}

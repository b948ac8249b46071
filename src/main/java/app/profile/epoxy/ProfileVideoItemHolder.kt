/*
 * Holds the profile video row's view binding, created once per view before any model binds to it.
 */
package app.profile.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class ProfileVideoItemHolder : EpoxyHolder() {
    lateinit var binding: ProfileVideoItemBinding
    override fun bindView(itemView: View) {
            binding = ProfileVideoItemBinding.bind(itemView)
    }
}

package app.profile.epoxy

import android.view.View
import app.binding.FormBinding
import com.airbnb.epoxy.EpoxyHolder

class ProfileTitleHolder : EpoxyHolder() {
    lateinit var binding: FormBinding
    /**
     * Binds the form views once, when Epoxy creates the holder.
     */
    override fun bindView(itemView: View) {
        binding = FormBinding.bind(itemView)
    }
}

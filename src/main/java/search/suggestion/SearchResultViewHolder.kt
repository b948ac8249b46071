/*
 * An Epoxy holder that binds an ImageTextBinding to the item view and makes the second image view
 * visible on each bind.
 */
package search.suggestion

import android.view.View
import app.view.binding.ImageTextBinding
import com.airbnb.epoxy.EpoxyHolder

class SearchResultViewHolder : EpoxyHolder() {
    lateinit var binding: ImageTextBinding
    override fun bindView(itemView: View) {
        binding = ImageTextBinding.bind(itemView)
        binding.secondImageView.visibility = View.VISIBLE
    }
}

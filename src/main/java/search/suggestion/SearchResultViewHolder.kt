package search.suggestion

import android.view.View
import app.view.binding.ImageTextBinding
import com.airbnb.epoxy.zzu

class SearchResultViewHolder : zzu() {
    lateinit var binding: ImageTextBinding
    override fun zza(itemView: View) {
        binding = ImageTextBinding.bind(itemView)
        // The image view is made visible every time a view is bound to this holder.
        binding.image.visibility = View.VISIBLE
    }
}

package app.epoxy.models

import android.view.View
import app.binding.DisclaimerBinding
import com.airbnb.epoxy.EpoxyHolder

/**
 * Holder of the error row (ErrorView): the row's text.
 */
class ErrorViewHolder : EpoxyHolder() {
    lateinit var binding: DisclaimerBinding

    override fun bindView(itemView: View) {
        binding = DisclaimerBinding.bind(itemView)
    }
}

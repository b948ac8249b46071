/*
 * Epoxy model that inflates the disclaimer layout and, when bound, writes its required error
 * string into the layout's text view.
 */
package app.epoxy.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.disclaimer)
abstract class ErrorView : EpoxyModelWithHolder<ErrorViewHolder>() {

    @EpoxyAttribute
    lateinit var error: String

    override fun bind(holder: ErrorViewHolder) = with(holder.binding) {
        text.text = error
    }
}

/*
 * Wraps the item view, which must itself be a RadioButton, in the binding; any other view type
 * throws ClassCastException.
 */
package app.epoxy.models

import android.view.View
import android.widget.RadioButton
import app.binding.RootViewBinding
import com.airbnb.epoxy.EpoxyHolder

class RadioButtonHolder : EpoxyHolder() {
    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        binding = RootViewBinding(itemView as RadioButton)
    }
}

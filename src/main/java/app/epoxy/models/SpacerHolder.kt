/*
 * Holder that wraps the inflated item view, which must be a LinearLayout, in a RootViewBinding.
 */
package app.epoxy.models

import android.view.View
import android.widget.LinearLayout
import app.binding.RootViewBinding
import com.airbnb.epoxy.EpoxyHolder

class SpacerHolder : EpoxyHolder() {
    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        binding = RootViewBinding(itemView as LinearLayout)
    }
}

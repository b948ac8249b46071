/*
 * Epoxy holder that wraps each created item view in a DisclaimerBinding for typed access to its
 * views.
 */
package app.epoxy.models

import android.view.View
import app.binding.DisclaimerBinding
import com.airbnb.epoxy.EpoxyHolder

class SingleTextHolder2 : EpoxyHolder() {
    lateinit var binding: DisclaimerBinding
    override fun bindView(itemView: View) {
        binding = DisclaimerBinding.bind(itemView)
    }
}

/*
 * Epoxy holder that binds each created item view with LayoutEmptyListBinding for EmptyListView to
 * fill.
 */
package app.epoxy.models

import android.view.View
import app.binding.LayoutEmptyListBinding
import com.airbnb.epoxy.EpoxyHolder

class EmptyListHolder : EpoxyHolder() {
    lateinit var binding: LayoutEmptyListBinding
    override fun bindView(itemView: View) {
        binding = LayoutEmptyListBinding.bind(itemView)
    }
}

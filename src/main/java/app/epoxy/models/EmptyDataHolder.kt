/*
 * Epoxy holder that wraps the item view in an EmptyDataBinding, imported here under the alias
 * HeaderCardBinding.
 */
package app.epoxy.models

import android.view.View
import app.epoxy.models.EmptyDataBinding as HeaderCardBinding
import com.airbnb.epoxy.EpoxyHolder

class EmptyDataHolder : EpoxyHolder() {
    lateinit var binding: HeaderCardBinding
    override fun bindView(itemView: View) {
        binding = HeaderCardBinding.bind(itemView)
    }
}

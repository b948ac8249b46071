/*
 * Holder that builds the aliased binding from the item view in bindView, before the model's bind
 * reads it for the comments layout.
 */
package app.epoxy.models

import android.view.View
import app.binding.FilterResultBinding as CommentsBinding
import com.airbnb.epoxy.EpoxyHolder

@Suppress("MemberVisibilityCanBePrivate")
class FilterResultHolder : EpoxyHolder() {
    lateinit var binding: CommentsBinding

    override fun bindView(itemView: View) {
        binding = CommentsBinding.bind(itemView)
    }
}

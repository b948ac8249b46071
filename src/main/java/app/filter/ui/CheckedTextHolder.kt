/*
 * Epoxy holder that wraps the item view, which must be a CheckedTextView, in a CategoryItemBinding
 * whose two views are that same view.
 */
package app.filter.ui

import android.view.View
import android.widget.CheckedTextView
import bindings.CategoryItemBinding
import com.airbnb.epoxy.EpoxyHolder

class CheckedTextHolder : EpoxyHolder() {

    lateinit var binding: CategoryItemBinding

    public override fun bindView(view: View) {
        val checkedText = view as CheckedTextView

        binding = CategoryItemBinding(checkedText, checkedText)
    }
}

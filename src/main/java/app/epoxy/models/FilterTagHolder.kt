/*
 * Wraps the item view, cast to a Chip, in a RootViewBinding; any other root view fails here with
 * ClassCastException.
 */
package app.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.chip.Chip
import app.binding.RootViewBinding

@Suppress("MemberVisibilityCanBePrivate")
class FilterTagHolder : EpoxyHolder() {
    lateinit var binding: RootViewBinding

    override fun bindView(itemView: View) {
        binding = RootViewBinding(itemView as Chip)
    }
}

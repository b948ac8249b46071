/*
 * Holds the SectionHeaderBinding that SectionHeaderView fills, created from each inflated item
 * view.
 */
package app.ui.epoxy

import android.view.View

import app.binding.SectionHeaderBinding

import com.airbnb.epoxy.EpoxyHolder

class SectionHeaderHolder : EpoxyHolder() {
    lateinit var binding: SectionHeaderBinding

    override fun bindView(itemView: View) {
        binding = SectionHeaderBinding.bind(itemView)
    }
}

/*
 * Binds a section header whose text comes from title when it is set, otherwise from titleRes, with
 * an optional View all control.
 */
package app.ui.epoxy

import android.view.View

import androidx.annotation.StringRes

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R

@EpoxyModelClass(layout = R.layout.item_section_header)
abstract class SectionHeaderView : EpoxyModelWithHolder<SectionHeaderHolder>() {

    @EpoxyAttribute
    @StringRes
    var titleRes: Int = R.string.placeholder

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var isViewAllVisible: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: SectionHeaderHolder) {
        val binding = holder.binding

        val titleText = title

        // A non-null title wins even when it is empty, so titleRes is then ignored.
        if(titleText != null) {
            binding.title.text = titleText
        } else {
            binding.title.setText(titleRes)
        }

        binding.viewAll.visibility = if (isViewAllVisible) View.VISIBLE else View.GONE
        // Assigned even when null, so a recycled view drops any listener left from an earlier
        // bind.
        binding.viewAll.setOnClickListener(clickListener)
    }
}

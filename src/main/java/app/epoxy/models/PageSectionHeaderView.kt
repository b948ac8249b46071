/*
 * Epoxy model for a section header with an optional action button. bind sets the header text,
 * style and caps. It shows the action only when both its text resource and click listener are
 * present, and it hides the header when headerText is null. The text values are string resource
 * IDs passed to setText.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PageSectionHeaderView : EpoxyModelWithHolder<PageSectionHeaderHolder>() {

    @EpoxyAttribute
    var headerText: Int? = null

    @EpoxyAttribute
    var headerStyle: Int = 2132017735

    /**
     * DoNotHash on this field and on clickListener means that changing only them does not make
     * Epoxy rebind the view.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var actionButtonText: Int? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: ((View) -> Unit)? = null

    @EpoxyAttribute
    var textAllCap = false

    override fun getDefaultLayout(): Int = 2131558691

    override fun createNewHolder(parent: ViewParent): PageSectionHeaderHolder = PageSectionHeaderHolder()

    override fun bind(holder: PageSectionHeaderHolder) {
        headerText?.let {
            holder.binding.sectionHeader.setText(it)
        }
        // This runs before isAllCaps because a text appearance can carry its own caps setting;
        // setting textAllCap afterwards makes it take effect.
        holder.binding.sectionHeader.setTextAppearance(headerStyle)
        holder.binding.sectionHeader.isAllCaps = textAllCap

        if (actionButtonText != null && clickListener != null) {
            holder.binding.action.visibility = View.VISIBLE
            holder.binding.action.setText(actionButtonText!!)
            holder.binding.action.setOnClickListener(clickListener!!)
        } else {
            holder.binding.action.visibility = View.GONE
            holder.binding.action.setOnClickListener(null)
        }

        // INVISIBLE keeps the header's space; text from a previous bind stays in place because
        // setText was skipped above.
        if (headerText == null) {
            holder.binding.sectionHeader.visibility = View.INVISIBLE
        } else {
            holder.binding.sectionHeader.visibility = View.VISIBLE
        }

        if (actionButtonText == null || clickListener == null) holder.binding.action.text = ""
    }
}

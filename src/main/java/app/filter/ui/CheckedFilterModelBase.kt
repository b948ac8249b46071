/*
 * Epoxy model base that shows one VideoFilter as a checkable text row: bind writes the filter
 * name, chooses the text color and check-mark drawable by whether the filter is selected, and
 * attaches clickListener.
 */
package app.filter.ui

import android.view.View
import android.widget.CheckedTextView
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.VideoFilter
import androidx.core.content.ContextCompat
import app.util.NetworkUtils

abstract class CheckedFilterModelBase : EpoxyModelWithHolder<CheckedTextHolder>() {

    /**
     * Must be set before bind, or the lateinit access throws.
     */
    lateinit var videoFilter: VideoFilter

    @JvmField
    var clickListener: View.OnClickListener? = null

    @LayoutRes
    public final override fun getDefaultLayout() = 2131558718

    final override fun bind(holder: CheckedTextHolder) {
        with(holder.binding) {
            val filterName = videoFilter.name
            // categoryText and root are both cast to CheckedTextView; CheckedTextHolder builds the
            // binding with one view for both, so color and drawable land on that view.
            val checkedText = categoryText as CheckedTextView
            checkedText.text = filterName

            val selected = videoFilter.isSelected
            val rootView = root as CheckedTextView
            // Selected rows use the theme's colorPrimary, others colorOnSurface, each with its own
            // check-mark drawable.
            if (selected) {
                checkedText.setTextColor(
                    NetworkUtils.getAttrColor(rootView.context, com.zenvevio.R.attr.colorPrimary)
                )
                checkedText.checkMarkDrawable = ContextCompat.getDrawable(rootView.context, 2131231051)
            } else {
                checkedText.setTextColor(
                    NetworkUtils.getAttrColor(rootView.context, com.zenvevio.R.attr.colorOnSurface)
                )
                checkedText.checkMarkDrawable = ContextCompat.getDrawable(rootView.context, 2131231347)
            }
            // A null clickListener clears any listener left from an earlier bind.
            checkedText.setOnClickListener(clickListener)
        }
    }
}

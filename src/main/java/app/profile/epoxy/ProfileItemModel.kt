/*
 * Binds one profile menu row. Its label comes from the item's string resource, a configurable top
 * margin spaces it from the row above, and taps on the left panel go to the given listener.
 */
package app.profile.epoxy

import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.ProfileTitle

@EpoxyModelClass
abstract class ProfileItemModel : EpoxyModelWithHolder<ProfileItemHolder>() {
    /**
     * Rows without a top margin keep the zero-size dimension.
     */
    @EpoxyAttribute
    @DimenRes
    var topMarginResId: Int = R.dimen.profile_item_no_margin

    @EpoxyAttribute
    lateinit var item: ProfileTitle.Item

    @EpoxyAttribute
    lateinit var onClickListener: View.OnClickListener

    override fun getDefaultLayout() = R.layout.item_profile_title

    override fun bind(holder: ProfileItemHolder) {
        // The margin is written on every bind so a recycled row doesn't keep a margin set for a
        // different item.
        holder.binding.apply {
            (rightPanel.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = leftPanel.resources.getDimensionPixelSize(topMarginResId)
            }
            label.text = leftPanel.resources.getString(item.title)
            leftPanel.setOnClickListener(onClickListener)
        }
    }

}

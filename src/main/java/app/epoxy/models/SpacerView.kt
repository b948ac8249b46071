/*
 * Epoxy model for a padded, coloured bar: its attributes hold resource ids, and bind resolves them
 * against the view's context into pixel paddings and a background colour. Each padding defaults to
 * R.dimen.dimen0 and the background to the theme's colorPrimary.
 */
package app.epoxy.models

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import app.util.NetworkUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R

@EpoxyModelClass
abstract class SpacerView : EpoxyModelWithHolder<SpacerHolder>() {

    /**
     * Paddings hold dimension resource ids, not pixels; bind converts them.
     */
    @EpoxyAttribute @DimenRes var startPadding: Int = R.dimen.dimen0

    @EpoxyAttribute @DimenRes var topPadding: Int = R.dimen.dimen0

    @EpoxyAttribute @DimenRes var endPadding: Int = R.dimen.dimen0

    @EpoxyAttribute @DimenRes var bottomPadding: Int = R.dimen.dimen0

    /**
     * This is a theme attribute id, resolved when bound, not a colour value.
     */
    @EpoxyAttribute
    @AttrRes
    var backgroundColor = R.attr.colorPrimary

    override fun bind(holder: SpacerHolder) {
        with(holder.binding.root) {
            // setPadding takes left, top, right, bottom, so start and end map to left and right
            // whatever the layout direction.
            setPadding(
                NetworkUtils.dimenToPx(context, startPadding),
                NetworkUtils.dimenToPx(context, topPadding),
                NetworkUtils.dimenToPx(context, endPadding),
                NetworkUtils.dimenToPx(context, bottomPadding)
            )
            setBackgroundColor(NetworkUtils.colorFromAttr(context, backgroundColor))
        }
    }

    override fun getDefaultLayout(): Int = R.layout.layout_topbar_default
}

/*
 * Epoxy model that renders one video filter as a closable chip: bind writes the filter's tag name
 * as the chip text and sets the chip's background colour, close icon, icon size and close
 * listener.
 */
package app.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.chip.Chip
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.tagName

@EpoxyModelClass(layout = R.layout.filter)
abstract class FilterTagView : EpoxyModelWithHolder<FilterTagHolder>() {

    @EpoxyAttribute
    lateinit var chipValue: VideoFilter

    /**
     * Declared as a val with no setter, so it stays true and bind always shows the close icon.
     */
    @EpoxyAttribute
    val isCloseTagVisible = true

    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    override fun bind(holder: FilterTagHolder) {
        with(holder.binding) {
            val chipName: String = chipValue.tagName()
            (root as Chip).apply { // the binding root is the chip itself
                text = chipName
                // Only taps on the close icon reach onClickListener; no listener is set on the
                // chip body here.
                setOnCloseIconClickListener(onClickListener)
                setCloseIconSizeResource(R.dimen.chip_close_icon_size)
                setChipBackgroundColorResource(R.color.dusk_pink)
                setCloseIconResource(R.drawable.ic_round_close_24)
                isCloseIconVisible = isCloseTagVisible
            }
        }
    }
}

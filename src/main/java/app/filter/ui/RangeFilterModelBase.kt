/*
 * Base Epoxy model that binds a VideoFilter.RangeFilter to the row's RangeSlider: bind sets the
 * slider's bounds and selected values from the filter, keeps thumbs at least 5 apart and adds a
 * RangeListener that holds this model.
 */
package app.filter.ui

import androidx.annotation.LayoutRes
import callbacks.RangeChangeCallback
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.slider.RangeSlider
import com.zenvevio.data.VideoFilter

abstract class RangeFilterModelBase : EpoxyModelWithHolder<RangeFilterHolder>() {

    lateinit var videoFilter: VideoFilter.RangeFilter

    @JvmField
    var rangeListener: RangeChangeCallback? = null

    @LayoutRes
    public final override fun getDefaultLayout() = 2131558717

    final override fun bind(holder: RangeFilterHolder) {
        with(holder.binding) {
            val minRange = videoFilter.minRange
            (root as RangeSlider).apply {
                valueFrom = minRange
                valueTo = videoFilter.maxRange
                values = videoFilter.valuesSelected
                setMinSeparationValue(5F)
                // A new listener is added on every bind; RangeFilterModel.unbind clears them all.
                addOnChangeListener(RangeListener(this@RangeFilterModelBase))
            }
        }
    }
}

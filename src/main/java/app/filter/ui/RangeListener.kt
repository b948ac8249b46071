package app.filter.ui

import com.google.android.material.slider.RangeSlider

/**
 * Passes the user's moves of a range slider to the model's range listener, with the filter and the
 * slider's minimum and maximum.
 */
class RangeListener(private val model: RangeFilterModelBase) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            val values = slider.values
            model.rangeListener?.invoke(model.videoFilter, values.first(), values.last())
        }
    }
}

package callbacks

import com.zenvevio.data.VideoFilter

/** Told the range filter and the slider's new minimum and maximum when the user moves a thumb. */
typealias RangeChangeCallback = (VideoFilter.RangeFilter, Float, Float) -> Unit

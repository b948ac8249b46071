@file:JvmName("VideoFilterCategoryKt")

package com.zenvevio.data

const val MIN_DURATION_RANGE = 5f
const val DEFAULT_MAX_DURATION = 40f
const val DEFAULT_MIN_DURATION = 0f
val DEFAULT_DURATION_LIST = listOf(DEFAULT_MIN_DURATION, DEFAULT_MAX_DURATION)

/**
 * Returns the name when it's not a range filter, or a formatted string that represents the
 * selected range of values
 */
fun VideoFilter.tagName(): String {
    return if (this is VideoFilter.RangeFilter) {
        val range = this.valuesSelected
        "${range[0].toInt()} - ${range[1].toInt()} mins"
    } else {
        this.name
    }
}

package com.zenvevio.data

/*
* Model class for a single Filter that will be used to
* Filter the videos on
* @param id: id of the Filter
* @param name: name shown for the Filter
* @param isSelected: whether the filter has been selected by the user
* */
sealed class VideoFilter(
    open val id: String,
    open val name: String,
    open val isSelected: Boolean,

) {
    /*
    * RangeFilter has a range of values that  can be selected at once rather than a single one
    * */
    data class RangeFilter(
        override val id: String,
        override val isSelected: Boolean = false,
        val minRange: Float,
        val maxRange: Float,
        var valuesSelected: List<Float> = DEFAULT_DURATION_LIST,
    ) : VideoFilter(
        id = id,
        isSelected = isSelected,
        name = "",
    )

    data class SelectorVideoFilter(
        override val id: String,
        override val name: String,
        override val isSelected: Boolean = false,
    ) : VideoFilter(id, name, isSelected)
}

package com.zenvevio.data

import com.squareup.moshi.JsonClass

/**
 * Only id and name are required in JSON; the other fields fall back to the declared defaults.
 */
@JsonClass(generateAdapter = true)
data class Creator(
    val id: Long,
    val name: String,
    val url: String = "",
    val image: String? = null,
    val isSectionView: Boolean = false,
    val sectionName: String? = null,
    val filterTag: String? = null
) {
    // The filter tag, or empty when it is missing or blank
    fun getExactFilterValue(): String {
        return if (!filterTag.isNullOrBlank()) {
            filterTag
        } else {
            ""
        }
    }
}

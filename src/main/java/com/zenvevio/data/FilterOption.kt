/*
 * Immutable pair of a Long identifier and a title string.
 */
package com.zenvevio.data

data class FilterOption(
    val id: Long,
    val title: String,
)

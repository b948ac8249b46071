/*
 * Result counts for video filtering; all default to zero.
 */
package com.zenvevio.data

data class VideoFiltersMetaData(
    val totalResults: Int = 0,
    val retrievedInfo: Int = 0,
    val fetchedItems: Int = 0,
)

/*
 * Nullable paging fields for Moshi, each defaulting to null when absent from JSON.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    val moreDataAvailable: Boolean? = null,
    val lastSeen: String? = null
)

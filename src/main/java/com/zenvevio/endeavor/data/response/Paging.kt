/*
 * Paging state: an optional more-data flag and an integer lastSeen that defaults to 0.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    val moreDataAvailable: Boolean? = null,
    val lastSeen: Int? = 0
)

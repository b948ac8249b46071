/*
 * Paging state with a flag that defaults to false and a string lastSeen.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingInfo(
    val moreDataAvailable: Boolean? = false,
    val lastSeen: String? = null
)

/*
 * Holds paging state from JSON: whether more data exists and a lastSeen marker, both null when
 * missing.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionPaging(
    val moreDataAvailable: Boolean? = null,
    val lastSeen: String? = null
)

/*
 * Holds an optional trial period string, converted to and from JSON by a generated Moshi adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrialDetail(
    var period: String? = null,
)

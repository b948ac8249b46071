/*
 * Optional highlight flag and size string, mapped from JSON with the flag under "highlighted".
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayStyle(
    @Json(name = "highlighted") var isHighlighted: Boolean? = null,
    var styleableSize: String? = null,
)

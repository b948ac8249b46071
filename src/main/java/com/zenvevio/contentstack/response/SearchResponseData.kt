/*
 * Holds an optional list of Entry values and a count, defaulting to 0.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponseData(
    val entries: List<Entry>? = null,
    val count: Int = 0,
)

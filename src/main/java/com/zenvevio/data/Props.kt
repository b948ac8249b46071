/*
 * Holds an optional title and url, both null by default.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Props(
    val title: String? = null,
    val url: String? = null
)

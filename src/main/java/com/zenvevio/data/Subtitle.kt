/*
 * One subtitle track's optional format, language and URL, converted to and from JSON by a
 * generated Moshi adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subtitle(
    val format: String? = null,
    val lang: String? = null,
    val url: String? = null
)

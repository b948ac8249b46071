/*
 * Optional title, description and image URL strings, decoded from JSON by name.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeroData(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)

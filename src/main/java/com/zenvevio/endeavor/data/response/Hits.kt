/*
 * Describes a hit record read through Moshi; every property has a default, so any key missing from
 * the JSON keeps its default value.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hits(
    val weight: Int? = null,
    val id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val duration: Int? = null,
    val tags: List<String> = emptyList(),
    val externalAssetId: String? = null,
    val type: String? = null,
    val objectID: String? = null,
    val watchProgress: Int? = 0
)

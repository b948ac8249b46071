/*
 * Holds one content item's fields, with a Moshi adapter generated for it. The JSON key licenceIds
 * fills licenceIdList, which is empty when the key is missing. watchProgress and duration default
 * to 0.
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledTask(
    val type: String? = null,
    val accessLevel: String? = null,
    
    @Json(name = "licenceIds")
    val licenceIdList: List<String> = emptyList(),

    val title: String? = null,

    val description: String? = null,
    val id: Long? = null,
    val coverUrl: String? = null,
    val smallCoverUrl: String? = null,
    val vodCount: Int? = null,
    val playlistType: String? = null,
    val thumbnailUrl: String? = null,
    val watchProgress: Int? = 0,
    val watchStatus: String? = null,
    val duration: Int? = 0
)

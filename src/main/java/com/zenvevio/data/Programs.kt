/*
 * Holds one program entry: a numeric id plus optional category, playlist, thumbnail, section-view
 * flag, section name and filter tag, defaulting to 0 or null.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Programs(
    val id: Long = 0,
    val videoCategoryTitle: String? = null,
    val videoPlaylistId: String? = null,
    val videoThumbnailTitle: String? = null,
    val videoThumbnailUrl: String? = null,
    val isSectionView: Boolean? = null,
    val videoSectionName: String? = null,
    val filterTag: String? = null
)

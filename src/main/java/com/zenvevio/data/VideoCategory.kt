/*
 * A video category that Moshi turns to and from JSON; exactFilterValue maps a missing or blank
 * filterTag to an empty string.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the constructor defaults for keys absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class VideoCategory(val id: Long = 0,
                         val videoCategoryTitle: String? = null,
                         val videoPlaylistId: String? = null,
                         val videoThumbnailTitle: String? = null,
                         val videoThumbnailUrl: String? = null,
                         val isSectionView: Boolean? = null,
                         val videoSectionName: String? = null,
                         val filterTag: String? = null) {

    val exactFilterValue: String
        get() {
            // For example, a null or "  " filterTag gives "", while "news" is returned unchanged.
            return if (filterTag != null && !filterTag.isBlank()) {
                filterTag
            } else ""
        }

}

/*
 * Bundles category, carousel video, creator and program lists with an optional header and a live
 * flag, each with a default value.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeVideoCategoriesResult(
    val categoryList: List<VideoCategory> = emptyList(),
    val header: String? = null,
    val heroCarousalVideoList: List<Video> = emptyList(),
    val enableLiveVideo: Boolean = false,
    val creatorList: List<Creator> = emptyList(),
    val programList: List<Programs> = emptyList(),
)

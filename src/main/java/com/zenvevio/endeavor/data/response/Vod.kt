package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

/**
 * One on-demand video as the Endeavor lists send it; every key may be absent, so each field defaults to
 * null. The order of the fields is the order VodJsonAdapter reads and the constructor it looks up.
 */
@JsonClass(generateAdapter = true)
data class Vod(
    val type: String? = null,
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val posterUrl: String? = null,
    val coverUrl: String? = null,
    val duration: Int? = null,
    val favourite: Boolean? = null,
    val contentDownload: ContentDownload? = null,
    val watchedAt: Long? = null,
    val maxHeight: Int? = null,
    val longDescription: String? = null,
    val accessLevel: String? = null,
    val watchProgress: Int? = null
)

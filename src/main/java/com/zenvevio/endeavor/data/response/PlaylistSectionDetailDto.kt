/*
 * The JSON key exid maps to exId, which has no default and must be supplied; contentList defaults
 * to an empty list and every other field to null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistSectionDetailDto(
    @Json(name = "exid") val exId: String,
    val rowTypeData: RowTypeData? = null,
    val name: String? = null,
    val contentList: List<VideoDetailDto> = emptyList(),
    val paging: SectionPaging? = null
)

/*
 * Holds one page of search hits with paging counts; absent JSON fields default to empty or zero.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSearchResponse(
    val hits: List<Hits> = emptyList(),
    val page: Int = 0,
    val nbHits: Int = 0,
    val nbPages: Int = 0
)

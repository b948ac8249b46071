/*
 * Holds one content entry's nullable fields as read from JSON. Missing fields default to null, and
 * freeContent, read from free_content, defaults to false.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entry(
    val locale: String? = null,
    val uid: String? = null,
    val category: String? = null,
    val content: List<Content>? = null,
    val description: String? = null,
    val tags: List<Any>? = null,
    val thumbnail: Thumbnail? = null,
    val title: String? = null,
    val url: String? = null,
    @Json(name = "free_content")
    val freeContent: Boolean =false
)

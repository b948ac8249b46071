/*
 * Describes an image by uid, filename, title, tags and url, each optional and null by default.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageData(
    val uid: String? = null,
    val filename: String? = null,
    val title: String? = null,
    val tags: List<Any?>? = null,
    val url: String? = null,
)

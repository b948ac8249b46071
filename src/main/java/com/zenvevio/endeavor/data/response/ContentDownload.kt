/*
 * Describes the optional download permission string in a content response, which defaults to null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDownload(
    val permission: String? = null
)

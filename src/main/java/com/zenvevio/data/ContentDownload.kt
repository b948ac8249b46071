/*
 * Mutable JSON model holding one optional permission string, null when absent.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDownload(
    var permission: String? = null
)

/*
 * Holds one required title string, written under the JSON key title.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTitle(@Json(name = "title") val title: String)

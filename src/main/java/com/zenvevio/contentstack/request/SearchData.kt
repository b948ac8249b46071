/*
 * Pairs a regex pattern string with an options string, written as the keys $regex and $options.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchData(@Json(name = "\$regex") val regex: String,
                      @Json(name = "\$options") val options: String)

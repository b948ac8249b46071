/*
 * Record parsed from JSON: required id (key _id) and title, optional type and options.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataDto(
    @Json(name = "_id") val questionId: String,
    val questionType: String? = null,
    val title: String,
    val options: List<OptionItemDto>? = null
)

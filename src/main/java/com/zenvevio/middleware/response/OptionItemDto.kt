/*
 * A key and value string pair, both required and non-null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionItemDto(
    val key: String,
    val value: String
)

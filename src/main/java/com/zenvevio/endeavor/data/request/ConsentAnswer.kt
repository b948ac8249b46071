/*
 * Holds a Boolean sent under JSON key answer and a promptField string.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentAnswer(
    @Json(name ="answer")
    val isChecked: Boolean,
    val promptField: String
)

/*
 * Holds one nullable flag read from the JSON key enable_days_view.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "enable_days_view") val enableDaysView: Boolean?,
)

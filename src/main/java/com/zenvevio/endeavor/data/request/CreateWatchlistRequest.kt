/*
 * Request body with required name and description strings.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateWatchlistRequest(
    val name: String,
    val description: String
)

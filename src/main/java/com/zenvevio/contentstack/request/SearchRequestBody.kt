/*
 * Pairs a category with a SearchData regex match sent under the literal key content.text.text.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestBody(
    @Json(name = "content.text.text") val title: SearchData,
    val category: String
)

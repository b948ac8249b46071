/*
 * Pairs a SearchData title, serialized under "search_meta", with a required category string.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestMetaData(
  @Json(name = "search_meta")
  val title: SearchData,
  val category: String,
)

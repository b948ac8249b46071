/*
 * Pairs a required SearchData title with a required category string.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestTitle(
  val title: SearchData,
  val category: String,
)

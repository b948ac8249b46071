/*
 * Wraps an untyped list that serializes under the JSON key "$or".
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestCondition(
  @Json(name = "\$or")
  val or: List<Any>,
)

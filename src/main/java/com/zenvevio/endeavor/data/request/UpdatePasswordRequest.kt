/*
 * Request body carrying one required secret string, serialized by a generated Moshi adapter.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordRequest(
  val secret: String
)

/*
 * Request body carrying one required id string, serialized by a generated Moshi adapter.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendResetPasswordLinkRequest(
  val id: String
)

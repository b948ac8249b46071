/*
 * Request body with three nullable fields, each defaulting to null when omitted.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserPreferenceRequest(
  val autoAdvance: Boolean? = null,
  val enablePushNotifications: Boolean? = null,
  val profileImgUrl: String? = null
)

/*
 * Wraps one legal text string for JSON and defaults it to empty.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLegalDescription(
  val text: String = "",
)

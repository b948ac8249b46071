/*
 * Image reference whose four optional string fields default to null, read and written by
 * ThumbnailJsonAdapter.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
  val uid: String? = null,
  val filename: String? = null,
  val title: String? = null,
  val url: String? = null
)

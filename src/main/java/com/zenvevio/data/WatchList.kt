package com.zenvevio.data

import com.squareup.moshi.JsonClass

/**
 * Body of the watchlist rename call: only the new name is sent.
 */
@JsonClass(generateAdapter = true)
data class WatchList(
  val name: String
)

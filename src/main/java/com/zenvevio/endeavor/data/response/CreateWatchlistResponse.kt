/*
 * Wraps the id returned when a watchlist is created; id defaults to 0.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateWatchlistResponse(val id : Long? = 0L)

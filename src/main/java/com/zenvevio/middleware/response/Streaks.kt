/*
 * Holds current and longest streak counts, each nullable and defaulting to zero.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Streaks(
	val current: Int? = 0,
	val longest: Int? = 0
)

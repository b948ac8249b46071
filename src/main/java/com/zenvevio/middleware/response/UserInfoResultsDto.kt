/*
 * Wraps a required User that is read from the JSON key results.
 */
package com.zenvevio.middleware.response

import com.zenvevio.data.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResultsDto(
	@Json(name = "results")
	val userinfo: User
)

/*
 * Wraps a required profile image response read from the JSON key results.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileImageResultDto(@Json(name = "results") val profileImage: ProfileImageResponse)

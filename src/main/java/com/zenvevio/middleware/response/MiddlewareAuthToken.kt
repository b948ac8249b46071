package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

/**
 * tokenData is required, so parsing fails if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MiddlewareAuthToken(val tokenData: String)

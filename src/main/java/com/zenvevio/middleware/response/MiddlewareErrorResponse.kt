package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

/**
 * statusCode becomes 0 only when the key is absent; an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class MiddlewareErrorResponse(val statusCode: Int? = 0, val message: String)

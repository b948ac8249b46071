/*
 * An image response with a required status code and an optional body.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileImageResponse(
    val statusCode: Int,
    val body: Body? = null
)

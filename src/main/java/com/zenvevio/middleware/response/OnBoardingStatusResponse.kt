/*
 * Response with a required integer status code and an optional body defaulting to null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingStatusResponse(
    val statusCode: Int,
    val body: StatusBody? = null
)

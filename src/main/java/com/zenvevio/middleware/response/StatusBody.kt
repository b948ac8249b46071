/*
 * Status response with a required message and an untyped data payload that defaults to null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class StatusBody(
    val message: String,
    val data: Any? = null
)

/*
 * Error payload with status, code and requestId required; messages falls back to an empty list
 * when absent.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndeavorErrorResponse(
    val status: Int,
    val code: String,
    @Json(name = "messages") val messages: List<String> = emptyList(),
    val requestId:String,
    )

/*
 * One key/value answer, read and written by Moshi through AnswerResponseJsonAdapter.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class AnswerResponse(
    val key: String,
    val value: String
)

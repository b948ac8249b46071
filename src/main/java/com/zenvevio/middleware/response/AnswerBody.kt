/*
 * Holds the single required message string of a JSON answer.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerBody(
    val message: String
)

/*
 * Holds a required statusCode and an optional AnswerBody that defaults to null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitSurveyResponse(
	val statusCode: Int,
	val body: AnswerBody? = null
)

/*
 * A status code plus an optional question body that defaults to null.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingSurveyResponse(
    val statusCode: Int,
    val body: QuestionBody? = null
)

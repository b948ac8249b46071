/*
 * One answered or skipped survey question; skipped becomes false when it is absent from JSON.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class QuestionResponse(
    val questionId: String,
    val skipped: Boolean = false,
    val answers: List<AnswerResponse>
)

/*
 * Body of the survey submission; if skippedOnboarding and responses are omitted, they default to
 * false and an empty list.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SubmitSurveyRequest(
    val endeavorId: String,
    val skippedOnboarding: Boolean = false,
    val responses: List<QuestionResponse> = listOf()
)

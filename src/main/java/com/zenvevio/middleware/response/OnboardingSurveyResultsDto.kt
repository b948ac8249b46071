/*
 * Holds the surveys found under the JSON key results, or an empty list when that key is absent.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenvevio.data.OnBoardingSurvey

@JsonClass(generateAdapter = true)
data class OnboardingSurveyResultsDto(
    @Json(name = "results") val survey: List<OnBoardingSurvey> = emptyList()
)

/*
 * Turns an onboarding-survey API result into OnBoardingSurveyResults, with one OnBoardingSurvey
 * per returned question and its answer options; errors keep their message and throwable.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.OnBoardingSurvey
import com.zenvevio.data.OnBoardingSurveyResults
import com.zenvevio.data.OptionItem
import com.zenvevio.middleware.response.OnBoardingSurveyResponse

class OnBoardingSurveyResponseToOnBoardingSurveyResults {
    suspend fun map(from: ApiResult<OnBoardingSurveyResponse>): ApiResult<OnBoardingSurveyResults> {
        return when (from) {
            is Error -> {
                Error(from.message, throwable = from.throwable)
            }
            is Success -> {
                val result = from.data
                // A missing body or data list yields an empty survey list, still wrapped in
                // Success.
                val surveys = result.body?.data?.map {
                    // Each option's key becomes its text and its value becomes its key, and
                    // missing options give an empty mutable list. Multiple selection needs
                    // questionType to equal "MULTI_SELECT" exactly, case included, so a null or
                    // "multi_select" type gives false.
                    OnBoardingSurvey(
                        id = it.questionId,
                        question = it.title,
                        options = it.options?.map { optionItem ->
                            OptionItem(
                                text = optionItem.key,
                                key= optionItem.value
                            )
                        }.orEmpty().toMutableList(),
                        allowMultipleSelection = it.questionType.equals("MULTI_SELECT", ignoreCase = false)
                    )
                }.orEmpty()
                Success(OnBoardingSurveyResults(survey = surveys))
            }
        }
    }
}

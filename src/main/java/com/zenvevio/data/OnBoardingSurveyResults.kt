/*
 * Holds a list of OnBoardingSurvey entries, empty when none are given.
 */
package com.zenvevio.data

data class OnBoardingSurveyResults(
    val survey:List<OnBoardingSurvey> = listOf()
)

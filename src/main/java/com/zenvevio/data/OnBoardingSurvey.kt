/*
 * Describes one onboarding survey question with its options, whether more than one can be chosen,
 * and flags for skipped or unselected answers.
 */
package com.zenvevio.data

data class OnBoardingSurvey(
    val id: String,
    val question: String,
    val options: MutableList<OptionItem>,
    val allowMultipleSelection: Boolean,
    val isSkipped: Boolean = false,
    val dataNotSelected: Boolean = false
)

/*
 * Holds a required message and an optional insertId, which defaults to null.
 */
package com.zenvevio.data

data class SubmitSurvey(
    val message: String,
    val insertId: String? = null
)

/*
 * Response that holds an optional message and a list of DataDto that is empty when absent.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionBody constructor(
    val message: String? = null,
    val data: List<DataDto> = emptyList()
)

/*
 * Request filter with a required category and optional sub_category and program_post clauses that
 * default to null.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostRequestData(
    @Json(name = "sub_category") val subcategory: PostQuery? = null,
    val category: String,
    @Json(name = "program_post") val isProgramPost: ProgramPostQuery? = null
)

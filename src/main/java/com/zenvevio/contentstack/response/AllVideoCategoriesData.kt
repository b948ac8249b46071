/*
 * Maps the JSON key all_video_categories onto a nullable AllVideoCategories wrapper, one level
 * below the response.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVideoCategoriesData(
    @Json(name = "all_video_categories")
    val allVideoCategories: AllVideoCategories?
)

/*
 * Top-level wrapper whose data field holds the nullable categories payload.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVideoCategoriesResponse (
    val data: AllVideoCategoriesData?
)

/*
 * Holds one PostTitle that is written under the single JSON key $in_query.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostQuery(@Json(name = "\$in_query")
                     val query: PostTitle)

/*
 * Holds an optional message and an optional nested Data, both null by default.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Body(
    val message: String? = null,
    val data: Data? = null
)

/*
 * Holds an optional fileName, uploadURL and getURL, each null by default.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val fileName: String? = null,
    val uploadURL: String? = null,
    val getURL: String? = null
)

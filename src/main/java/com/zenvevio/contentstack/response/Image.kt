/*
 * Wraps one optional ImageData under the key image, null by default.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val image: ImageData? = null,
)

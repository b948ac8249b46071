/*
 * Holds an optional Image, which defaults to null when the image key is absent.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val image: Image? = null
)

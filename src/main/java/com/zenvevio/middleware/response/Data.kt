package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass as zzl

/**
 * Every field defaults to null, so a missing URL decodes to null instead of failing.
 */
@zzl(generateAdapter = true)
data class Data(
    val fileName: String? = null,
    val uploadURL: String? = null,
    val getURL: String? = null
)

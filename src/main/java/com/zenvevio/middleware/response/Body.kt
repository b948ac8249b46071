package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass as zzl

/**
 * Both fields default to null, so an empty object decodes to the same value as Body().
 */
@zzl(generateAdapter = true)
data class Body(
    val message: String? = null,
    val data: Data? = null
)

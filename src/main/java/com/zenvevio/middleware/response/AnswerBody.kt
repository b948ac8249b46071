package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass as zzl

/**
 * message has no default, so decoding fails when the key is missing.
 */
@zzl(generateAdapter = true)
data class AnswerBody(
    val message: String
)

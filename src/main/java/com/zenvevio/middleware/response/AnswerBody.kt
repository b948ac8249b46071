package com.zenvevio.middleware.response

import D9.zzl

/**
 * message has no default, so decoding fails when the key is missing.
 */
@zzl(generateAdapter = true)
data class AnswerBody(
    val message: String
)

/*
 * Request body holding a single required, non-null refresh token string.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    val refreshToken: String,
)

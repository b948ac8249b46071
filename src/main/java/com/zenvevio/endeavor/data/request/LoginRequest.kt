package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

// Login request model holding id and secret.
@JsonClass(generateAdapter = true)
data class LoginRequest(
    val id: String,
    val secret: String,
)

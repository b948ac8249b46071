/*
 * Holds the token payload parsed from JSON; only authorisationToken is required, and the JSON key
 * lackConfirmation fills isLackingConfirmation.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthTokenResponse(
    val authorisationToken: String,
    val refreshToken: String? = null,
    val handle: String? = null,
    @Json(name = "lackConfirmation") val isLackingConfirmation: Boolean = false,
    val hasActiveLicense: Boolean = false,
)

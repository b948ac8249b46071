/*
 * Registration body whose password serializes under the JSON key secret and metaFields under
 * meta_fields; all four fields are required.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
    val email: String,
    @Json(name = "secret") val password: String,
    val consentAnswers: List<ConsentAnswer>,
    @Json(name = "meta_fields") val metaFields: MetaFields,
)

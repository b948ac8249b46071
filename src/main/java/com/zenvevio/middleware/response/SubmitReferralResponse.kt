/*
 * Holds an optional message and an untyped data payload, both null by default.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitReferralResponse(
	val message: String? = null,
	val data: Any? = null
)

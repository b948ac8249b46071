/*
 * Name and email of the person being referred, sent as the body of the referral request.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SubmitReferralRequest(
    val firstName: String,
    val lastName: String,
    val email: String
)

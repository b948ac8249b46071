/*
 * Holds a user's preference flags and profile image URL; each is nullable and null by default.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferencesResponse(
    val autoAdvance: Boolean? = null,
    val receiveMarketingEmails: Boolean? = null,
    val profileImgUrl: String? = null,
    val enablePushNotifications: Boolean? = null,
)

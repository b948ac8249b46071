/*
 * Wraps optional achievements data found under the JSON key data.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAchievementsResponse(
    val data: ProfileAchievementsData? = null
)

/*
 * Holds a user's profile fields; each is nullable and null when not supplied.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileDto(
    val preferredLocale: String? = null,
    val id: String? = null,
    val contactEmail: String? = null,
    val name: Name? = null,
    val createdDate: String? = null,
)

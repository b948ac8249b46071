/*
 * Holds one nullable profile picture string for a user.
 */
package com.zenvevio.data

data class UserPreference(
    val profilePic: String?
)

/*
 * Holds a signed-in user's tokens and profile; userId defaults to 0 when unset.
 */
package com.zenvevio.authmanager

data class Credentials(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val emailId: String? = null,
    val userId: Long = 0,
    val userName: String? = null,
    val userImage: String? = null
)

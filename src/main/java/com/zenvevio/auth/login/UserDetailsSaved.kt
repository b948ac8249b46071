package com.zenvevio.auth.login

/**
 * How far the signed-in member's details are saved: NONE before the token was checked and the profile read,
 * PROFILE once they were.
 */
enum class UserDetailsSaved {
    NONE,
    PROFILE
}

/*
 * Bundles login email and password with signup email, name and password.
 */
package com.zenvevio.data

data class DebugCredentials(
    val loginEmail: String,
    val loginPassword: String,
    val signupEmail: String,
    val signupName: String,
    val signupPassword: String,
)

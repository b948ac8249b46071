/*
 * Immutable value holding a user's numeric id, username and display name.
 */
package com.zenvevio.data

data class User(
    val id: Long,
    val username: String,
    val name: String
)

/*
 * Wraps exactly one non-null User and is compared by value.
 */
package com.zenvevio.data

data class UserInfoResults(
    val user: User)

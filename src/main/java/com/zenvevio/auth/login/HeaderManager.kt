package com.zenvevio.auth.login

/**
 * Whether the server last accepted the member's Authorization header: set each time the member's own data is
 * read with it (the user details), so a stored but rejected token does not count.
 */
object HeaderManager {

    @Volatile
    var isAuthorized: Boolean = false

    fun checkAuthorization(): Boolean = isAuthorized
}

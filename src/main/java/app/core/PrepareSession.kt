package app.core

import app.session.ClientConfig

/**
 * Gets a new access token before a rejected request is sent again: the stored refresh token is exchanged
 * for a new access token, which is saved. Without a stored refresh token nothing is asked.
 */
suspend fun prepareSession(session: ClientConfig) {
    val refreshToken = session.adapter.credentialsManager.credentials?.refreshToken
    if (!refreshToken.isNullOrEmpty()) SaveAuthToken(session, refreshToken)()
}

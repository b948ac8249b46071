package app.session

import app.data.UserSession
import app.endeavor.api.EndeavorRepository
import javax.inject.Provider

/**
 * What the HTTP client's token refresh needs: the session's token store and the repository (given through a
 * provider, since the repository's own client is built with this refresh).
 */
class ClientConfig(
    val adapter: UserSession,
    val endeavorProvider: Provider<EndeavorRepository>,
)

/*
 * Builds a retry of a response's request with a bearer token, after first calling prepareSession
 * on the session. It counts earlier responses through the priorResponse links and returns null
 * when that chain is too long or no access token exists.
 */
package app.core

import app.session.ClientConfig
import okhttp3.Request
import okhttp3.Response

class AuthHeaderBuilder(private val session: ClientConfig, private val request: Response) {
    suspend operator fun invoke(): Request? {
        prepareSession(session)

        // One prior response gives a generation of 1, which still allows a new request.
        var generation = 0
        var previousResponse = request.priorResponse

        while (previousResponse != null) {
            generation++
            previousResponse = previousResponse.priorResponse
        }

        // Stop retrying once more than two earlier responses are chained
        return if (generation > 2) null else {
            val accessToken = session.adapter.accessToken

            accessToken?.let {
                request.request.newBuilder().apply {
                    header("Authorization", "Bearer $it")
                }.build()
            }
        }
    }
}

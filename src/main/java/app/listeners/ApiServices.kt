package app.listeners

import com.apollographql.apollo3.ApolloClient
import com.squareup.moshi.Moshi
import com.zenvevio.contentstack.network.ContentStackApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The content backends as the content fetches use them: the GraphQL client ([session]), the content REST
 * API ([contentStackApi]) and the Moshi instance that writes its query JSON; [dispatcher] is where the
 * handlers run them.
 */
class ApiServices(
    val dispatcher: CoroutineDispatcher,
    val session: ApolloClient,
    val contentStackApi: ContentStackApi,
    val moshi: Moshi,
)

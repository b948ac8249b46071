/*
 * Hands a holder to the request transport and returns the resulting flow, moved onto the given
 * dispatcher, but only when the holder's component is a Component.
 */
package data.repository

import app.model.Component
import app.model.UuidHolder
import app.network.graphql.HttpGraphQlInterceptor
import app.transport.RequestTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class FlowRepository(
    source: HttpGraphQlInterceptor,
    store: RequestTransport,
    private val dispatcher: CoroutineDispatcher,
) : FlowLoader {
    private val source: RequestTransport = source

    override fun load(holder: UuidHolder, state: LoadState): Flow<*> {
        val component = holder.component
        if (component is Component) {
            return source.execute(holder).flowOn(dispatcher)
        } else {
            // Any other component, including null, throws with an empty message.
            throw IllegalStateException("")
        }
    }
}

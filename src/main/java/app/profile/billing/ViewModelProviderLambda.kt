/*
 * Wraps a producer function. With action 4, an SSLPeerUnverifiedException from the producer yields
 * an empty list, cast without a check to T. Any other action returns the producer's result or
 * exception unchanged.
 */
package app.profile.billing

import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelProviderLambda<T>(
    private val produce: () -> T,
    private val action: Int
) : (() -> T) {

    @Suppress("UNCHECKED_CAST")
    override fun invoke():T {
        return when (action) {
            4 -> {
                try {
                    produce()
                } catch (sslException: SSLPeerUnverifiedException) {
                    (emptyList<Any?>())
                }
            }
            else -> produce()
        } as T
    }
}

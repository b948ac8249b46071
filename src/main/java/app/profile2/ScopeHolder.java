/*
 * Holds a coroutine dispatcher given at construction; ProfileTitlesLoader captures an instance of
 * it.
 */
package app.profile2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScopeHolder implements ProfileItemProvider {
    public final CoroutineDispatcher dispatcher;

    public ScopeHolder(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

package app.profile2;

import kotlinx.coroutines.zzz;

public final class ScopeHolder implements ProfileItemProvider {
    public final zzz scope;

    public ScopeHolder(kotlinx.coroutines.scheduling.zzc dispatcher) {
        this.scope = dispatcher;
    }
}

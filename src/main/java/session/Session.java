/*
 * Builds one client session around the shared IO dispatcher: the constructor creates a LoadState
 * and a FlowRepository on it. close passes the job's scope to zzae.zzf, then disposes both
 * transports.
 */
package session;

import data.repository.FlowRepository;

import app.download.coroutines.AppDispatchers;

import app.model.CustomScalarAdapters;
import app.model.Chain;
import app.model.DefaultChain;

import app.network.graphql.HttpGraphQlInterceptor;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.zzae;

import transport.Transport;

public final class Session implements Closeable {
    public final Transport dispatcher;
    public final Chain policy;
    public final List listeners;
    public final CustomScalarAdapters scope;
    public final Transport source;
    public final List items;
    public final FlowRepository worker;
    public final LoadState job;

    /**
     * The parameters go into fields with different names: dispatcher to dispatcher, source to
     * scope, items to source, policy to items, listeners to policy, and scope to listeners.
     */
    public Session(HttpGraphQlInterceptor dispatcher, CustomScalarAdapters source, Transport items, ArrayList policy, DefaultChain listeners, List scope) {
        this.dispatcher = dispatcher;
        this.scope = source;
        this.source = items;
        this.items = policy;
        this.policy = listeners;
        this.listeners = scope;
        kotlinx.coroutines.scheduling.zzc ioDispatcher = AppDispatchers.io;
        this.job = new LoadState(ioDispatcher, zzae.zzb(ioDispatcher));
        this.worker = new FlowRepository(dispatcher, items, ioDispatcher);
    }

    @Override
    public final void close() {
        zzae.zzf(this.job.scope, null);
        this.dispatcher.dispose();
        this.source.dispose();
    }
}

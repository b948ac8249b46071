/*
 * Holds the suspension state for the static LoadEngine.loadState. Besides the result and label, it
 * keeps the request, state source, data source, engine, source and request loaders, an index and a
 * title result between resumptions.
 */
package app.state2;

import coroutines.ContinuationImpl;

import loading.LoadRequest;
import loading.StateSource;

import requests.DataSource;
import requests.RequestLoader;

import sources.SourceLoader;

import continuation.Continuation;

public final class LoadStateContinuation extends ContinuationImpl {
    public int label;
    public final LoadEngine owner;
    public LoadRequest request;
    public StateSource stateSource;
    public DataSource dataSource;
    public LoadEngine stateHolder;
    public SourceLoader loader;
    public Object titleResult;
    public RequestLoader requestLoader;
    public int index;
    public Object result;

    public LoadStateContinuation(LoadEngine engine, Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets the sign bit of label, keeping its lower bits, then re-enters loadState
        // with the owning engine, six null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return LoadEngine.loadState(this.owner, null, null, null, null, null, null, this);
    }
}

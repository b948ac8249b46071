/*
 * Holds the suspension state for LoadEngine.loadResult: the request, both sources, an engine, a
 * loader, an index and a title result, kept between resumptions alongside the result and label.
 */
package app.state2;

import coroutines.ContinuationImpl;

import loading.LoadRequest;
import loading.StateSource;

import requests.DataSource;
import requests.RequestLoader;

import continuation.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public LoadRequest request;
    public StateSource stateSource;
    public DataSource dataSource;
    public int label;
    public final LoadEngine owner;
    public LoadEngine stateHolder;
    public RequestLoader loader;
    public Object result;
    public int index;
    public Object titleResult;

    public ResultContinuation(LoadEngine engine, Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets the sign bit of label and re-enters loadResult on the owning engine
        // with five null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadResult(null, null, null, null, null, this);
    }
}

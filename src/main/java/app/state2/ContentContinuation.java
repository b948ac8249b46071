/*
 * Holds the suspension state for LoadEngine.loadContent: the resumed result, the label, and the
 * engine and chain saved across a suspension.
 */
package app.state2;

import coroutines.ContinuationImpl;

import continuation.Continuation;

public final class ContentContinuation extends ContinuationImpl {
    public final LoadEngine holder;
    public Object result;
    public int label;
    public LoadEngine owner;
    public LoadChain loader;

    public ContentContinuation(LoadEngine engine, Continuation continuation) {
        super(continuation);
        this.holder = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets the sign bit of label, keeping its lower bits, then re-enters
        // loadContent with null as the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.holder.loadContent(null, this);
    }
}

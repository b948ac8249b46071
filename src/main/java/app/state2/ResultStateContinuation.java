/*
 * Holds the suspension state for LoadChain.loadResultState: the resumed result, the label, and the
 * chain and engine saved across a suspension.
 */
package app.state2;

import coroutines.ContinuationImpl;

import continuation.Continuation;

public final class ResultStateContinuation extends ContinuationImpl {
    public final LoadChain holder;
    public LoadChain loader;
    public int label;
    public Object result;
    public LoadEngine owner;

    public ResultStateContinuation(LoadChain chain, Continuation continuation) {
        super(continuation);
        this.holder = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets the sign bit of label, keeping its lower bits, before loadResultState
        // is called again with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.holder.loadResultState(null, this);
    }
}

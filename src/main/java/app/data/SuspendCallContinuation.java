/*
 * Continuation for SuspendCallHandler.handle. On resume it stores the value in result, sets the
 * sign bit of label and calls handle again with three nulls and itself.
 */
package app.data;

import Aa.ContinuationImpl;

import ya.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendCallHandler this$0;

    public SuspendCallContinuation(final SuspendCallHandler handler, final Continuation completion) {
        super(completion);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        return this.this$0.handle(null, null, null, this);
    }
}

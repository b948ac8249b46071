/*
 * Continuation for the suspending zzi method of zzdd. On resume it records the value in result,
 * sets the sign bit of label and calls zzi again with itself as the argument.
 */
package app.data;

import io.sentry.zzdd;

import Aa.ContinuationImpl;

import ya.Continuation;

public final class DetailContinuation extends ContinuationImpl {
    public zzdd savedOwner;
    public Object result;
    public int label;
    public final zzdd this$0;

    public DetailContinuation(final zzdd owner, final Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        return this.this$0.zzi(this);
    }
}

package coroutines;

import continuations.ContinuationImpl;

import io.sentry.zzcg;

import callbacks.Continuation;

/**
 * Each resume stores the incoming value in result and hands this same object back to the owner's
 * zzn.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final zzcg owner;

    public ResultContinuation(zzcg owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the state before handing control back to the owner
        this.state |= Integer.MIN_VALUE;
        return this.owner.zzn(this);
    }
}

/*
 * Continuation for a suspended FilteringCollector.emit call. It stores the resume value and a
 * flagged label, then re-enters emit on the same collector with itself as continuation, so emit
 * can resume its state.
 */
package app.di;

import app.hilt.fragment.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final FilteringCollector source;

    public FlowCollectContinuation2(FilteringCollector source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        label |= 1 << 31;
        // The value argument is null; what the coroutine resumed with is kept in result on this
        // object.
        return this.source.emit(null, this);
    }
}

/*
 * Resumption object for an emit call on a FilteringCollector. It stores the resumed value and a
 * flags word, then calls back into the collector's emit.
 */
package app.home;

import app.hilt.fragment.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int flags;

    public final FilteringCollector owner;

    public HomeSuspendContinuation(FilteringCollector collector, Continuation completion) {
        super(completion);
        owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit of flags before re-entering emit with this object, without clearing
        // the other bits.
        this.flags |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

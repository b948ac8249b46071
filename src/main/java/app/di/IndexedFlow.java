/*
 * Flow that forwards collection to an upstream flow and wraps the downstream collector in a
 * FilteringCollector. The wrapper's second argument depends on the index: 0 gives 2, 1 gives 5, 2
 * gives 7, and any other index, negative included, gives 10. A new wrapper is created on each
 * collect.
 */
package app.di;

import app.hilt.fragment.FilteringCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    public final int index;
    public final Flow upstream;

    public IndexedFlow(Flow upstream, int index) {

        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        switch (this.index) {

            case 0:
                Object l = this.upstream.collect(new FilteringCollector(collector, 2), continuation);
                // A suspended upstream returns COROUTINE_SUSPENDED, which must be passed back
                // unchanged so the caller suspends too; any finished result is replaced by Unit.
                return l == CoroutineSingletons.COROUTINE_SUSPENDED ? l : Unit.INSTANCE;

            case 1:
                Object l2 = this.upstream.collect(new FilteringCollector(collector, 5), continuation);
                return l2 == CoroutineSingletons.COROUTINE_SUSPENDED ? l2 : Unit.INSTANCE;

            case 2:
                Object l3 = this.upstream.collect(new FilteringCollector(collector, 7), continuation);
                return l3 == CoroutineSingletons.COROUTINE_SUSPENDED ? l3 : Unit.INSTANCE;

            default:
                Object l4 = this.upstream.collect(new FilteringCollector(collector, 10), continuation);
                return l4 == CoroutineSingletons.COROUTINE_SUSPENDED ? l4 : Unit.INSTANCE;

        }
    }
}

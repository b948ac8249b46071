/*
 * Wraps an upstream Flow so that each collect passes the downstream collector to upstream inside a
 * FilteringCollector, whose mode is chosen from kind. The mapping does not keep kind's value: 0
 * and 1 stay as they are, 2 to 6 map to 3, 4, 6, 8 and 9, and any other kind maps to 11.
 */
package app.hilt.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    /**
     * Fixed at construction, and each collect call builds a new FilteringCollector from it.
     */
    public final int kind;
    public final Flow upstream;

    public FilteredFlow(Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.upstream.collect(new FilteringCollector(collector, 0), continuation);
                // COROUTINE_SUSPENDED is handed back so the caller suspends until upstream
                // finishes, and any other result means collection already completed, which is
                // reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object result2 = this.upstream.collect(new FilteringCollector(collector, 1), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 2:
                // Example: kind 2 wraps the collector with mode 3, not 2.
                Object result3 = this.upstream.collect(new FilteringCollector(collector, 3), continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            case 3:
                Object result4 = this.upstream.collect(new FilteringCollector(collector, 4), continuation);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
            case 4:
                Object result5 = this.upstream.collect(new FilteringCollector(collector, 6), continuation);
                return result5 == CoroutineSingletons.COROUTINE_SUSPENDED ? result5 : Unit.INSTANCE;
            case 5:
                Object result6 = this.upstream.collect(new FilteringCollector(collector, 8), continuation);
                return result6 == CoroutineSingletons.COROUTINE_SUSPENDED ? result6 : Unit.INSTANCE;
            case 6:
                Object result7 = this.upstream.collect(new FilteringCollector(collector, 9), continuation);
                return result7 == CoroutineSingletons.COROUTINE_SUSPENDED ? result7 : Unit.INSTANCE;
            // Negative values and any value above 6 all land here.
            default:
                Object result8 = this.upstream.collect(new FilteringCollector(collector, 11), continuation);
                return result8 == CoroutineSingletons.COROUTINE_SUSPENDED ? result8 : Unit.INSTANCE;
        }
    }
}

/*
 * Resumable frame for FilteringCollector.emit: when resumed, it keeps the incoming value and calls
 * emit again with itself.
 */
package app.nutrition;

import app.hilt.fragment.FilteringCollector;

public final class ResultContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final FilteringCollector source;

    public ResultContinuation(FilteringCollector hiltcollector, ya.zzd continuation) {
        super(continuation);
        this.source = hiltcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits.
        label |= 0x80000000;
        return source.emit(null, this);
    }
}

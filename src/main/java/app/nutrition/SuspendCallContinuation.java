/*
 * Continuation that FilteringCollector.emit can resume: invokeSuspend saves the resumed value in
 * result and re-enters emit with this object.
 */
package app.nutrition;

import app.hilt.fragment.FilteringCollector;

public final class SuspendCallContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final FilteringCollector source;

    public SuspendCallContinuation(FilteringCollector hiltcollector, ya.zzd continuation) {
        super(continuation);
        this.source = hiltcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the lower bits of label are kept.
        label |= 0x80000000;
        return source.emit(null, this);
    }
}

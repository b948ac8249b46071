/*
 * Frame for a suspended call to FilteringCollector.emit: once resumed, it stores the resume value
 * and calls emit again with itself.
 */
package app.search.state;

import Aa.zzc;

import app.hilt.fragment.FilteringCollector;

public final class SearchRepositoryCall extends zzc {
    public final FilteringCollector repository;
    public Object result;
    public int label;

    public SearchRepositoryCall(FilteringCollector filteringCollector, ya.zzd continuation) {
        super(continuation);
        this.repository = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}

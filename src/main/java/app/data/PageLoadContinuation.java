/*
 * Continuation for DashboardRepository.loadPage. On resume it saves the value in result, sets the
 * sign bit of label and re-enters loadPage with null and 0 for the other arguments and itself
 * last.
 */
package app.data;

import Aa.ContinuationImpl;

import ya.Continuation;

public final class PageLoadContinuation extends ContinuationImpl {
    public DashboardRepository savedRepository;
    public Object result;
    public int label;
    public final DashboardRepository this$0;

    public PageLoadContinuation(final DashboardRepository repository, final Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= -2147483648;
        return this.this$0.loadPage(null, 0, this);
    }
}

/*
 * Resumption object for a handle call on HomeObserverCallback. It stores the resumed value, marks
 * state and then calls back into the handler.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final HomeObserverCallback host;

    public HomeObserverCallback owner;
    public Object value;
    public HomeViewState mode;
    public int state;

    public ResultContinuation(HomeObserverCallback owner, Continuation completion) {
        super(completion);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets the highest bit of state, then passes this object to handle with a null first
        // argument.
        this.state |= Integer.MIN_VALUE;
        return host.handle(null, this);
    }
}

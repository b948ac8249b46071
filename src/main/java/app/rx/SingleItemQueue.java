/*
 * Fused queue that holds at most one item and keeps its state in the inherited atomic integer.
 */
package app.rx;

import observers.Observer;

public final class SingleItemQueue extends AtomicQueue {
    public Object item;
    public final Observer source;

    public SingleItemQueue(Observer observer) {
        this.source = observer;
    }

    @Override
    public final void clear() {
        // Clear and poll both move to state 32 and drop the item; dispose moves to state 4
        // instead.
        lazySet(32);
        this.item = null;
    }

    @Override
    public final void dispose() {
        set(4);
        this.item = null;
    }

    @Override
    public final boolean isEmpty() {
        // Reports non-empty only in state 16, the one state in which poll hands back the item.
        return get() != 16;
    }

    @Override
    public final Object poll() {
        // State 16 means a value is waiting; taking it moves to 32.
        if (get() == 16) {
            Object obj = this.item;
            this.item = null;
            lazySet(32);
            return obj;
        }
        return null;
    }

    @Override
    public final int requestFusion(int mode) {
        // The requested mode is not read: every call moves to state 8 and answers 2.
        lazySet(8);
        return 2;
    }
}

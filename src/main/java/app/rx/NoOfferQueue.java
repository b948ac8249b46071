/*
 * Stateless fused queue base whose offer always throws UnsupportedOperationException.
 */
package app.rx;

import queues.FusedQueue;

public abstract class NoOfferQueue implements FusedQueue {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}

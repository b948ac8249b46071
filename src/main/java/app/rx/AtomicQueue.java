/*
 * Fused queue base whose inherited atomic integer holds subclass state; offer always throws
 * UnsupportedOperationException, so no item can be added through offer.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import queues.FusedQueue;

public abstract class AtomicQueue extends AtomicInteger implements FusedQueue {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}

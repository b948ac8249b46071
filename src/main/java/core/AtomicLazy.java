package core;

import functions.Function0;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lazy holder where racing threads may each run the initializer, but every caller gets the first
 * value stored.
 */
public final class AtomicLazy implements LazyValue, Serializable {
    // The field name is looked up by the updater, so it must stay "zzb".
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class,
            Object.class, "zzb");
    public volatile Function0 initializer;
    public volatile Object zzb;

    @Override
    public final Object getValue() {
        Object currentValue = this.zzb;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (currentValue != uninitialized) {
            return currentValue;
        }
        Function0 initializerValue = initializer;
        // if we see null in initializer here, it means that the value is already set by another thread
        if (initializerValue != null) {
            // No lock is held here, so several threads can reach this call; the results of threads
            // that lose the compareAndSet are dropped.
            Object newValue = initializerValue.invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    // Clearing the initializer after the store lets go of whatever it captured.
                    initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.zzb;
    }

    @Override
    public final String toString() {
        // Reads the field directly so toString never starts initialization.
        return zzb != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

package core;

/**
 * An internal marker used to represent uninitialized value in lazily initialized value.
 */
public final class UninitializedValue {
    /**
     * AtomicLazy checks for this exact instance with != and compareAndSet, so it must stay one
     * shared object.
     */
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}

package core;

/**
 * Represents a value with lazy initialization.
 */
public interface LazyValue {
    /**
     * Gets the lazily initialized value, computing it on first access.
     */
    Object getValue();
}

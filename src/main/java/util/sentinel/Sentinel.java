package util.sentinel;

/**
 * A singleton marker value; all instances are equal.
 */
public final class Sentinel {

    /** The shared instance. */
    public static final Sentinel INSTANCE = new Sentinel();

    @Override
    public final boolean equals(Object o) {
        // All instances of Sentinel are considered equal.
        return o instanceof Sentinel;
    }

    /**
     * One hash for every instance keeps hashCode consistent with equals, as hashed collections
     * require.
     */
    @Override
    public final int hashCode() {
        // Provide a fixed hash code based on the class.
        return Sentinel.class.hashCode();
    }
}

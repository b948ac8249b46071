/*
 * Mutable holder for a single long, created through fromValue.
 */
package media.timing;

public final class LongValue {
    public long value;

    public static LongValue fromValue(long v) {
        LongValue result = new LongValue();
        result.value = v;
        return result;
    }
}

/*
 * Converts a BigInteger to an UnsignedLong when it lies in 0 to 2^64 - 1, and returns null
 * otherwise.
 */
package app.json2;

import app.unsigned.UnsignedLong;

import java.math.BigInteger;

public abstract class UnsignedLongConverter {
    public static final BigInteger MAX_UNSIGNED_LONG;

    static {
        // 2^64 - 1, the largest unsigned 64-bit value.
        BigInteger bigInteger = new BigInteger("FFFFFFFFFFFFFFFF", 16);
        MAX_UNSIGNED_LONG = bigInteger;
    }

    public static final UnsignedLong toUnsignedLong(BigInteger bigInteger) {
        if (bigInteger.compareTo(BigInteger.ZERO) < 0 || bigInteger.compareTo(MAX_UNSIGNED_LONG) > 0) {
            return null;
        }
        // longValue keeps the low 64 bits, so 2^64 - 1 becomes the long -1, whose bit pattern the
        // UnsignedLong holds.
        return new UnsignedLong(bigInteger.longValue());
    }
}

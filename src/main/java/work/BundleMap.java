/*
 * Collects string-keyed values into a HashMap and accepts only a fixed set of boxed scalars,
 * strings and arrays. putAll copies primitive arrays element by element into new boxed arrays, so
 * later writes to the caller's array do not reach the stored copy. Boxed and string arrays are
 * stored as the same reference.
 */
package work;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BundleMap {
    public HashMap values;

    /**
     * Both switch branches create the same empty map, so the argument has no effect on the result.
     */
    public BundleMap(int i) {
        switch (i) {
            case 1:
                this.values = new HashMap();
                return;
            default:
                this.values = new HashMap();
                return;
        }
    }

    // Copies the entries, boxing primitive arrays and rejecting unsupported types
    public void putAll(HashMap map) {
        // Each key is cast to String, so a map with a non-string key fails with
        // ClassCastException. A value already stored under a key is overwritten, and entries
        // written before a failure stay in place.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Null values are kept as explicit null entries rather than skipped.
            if (value == null) {
                this.values.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Matching is by exact class, so a Short, Character, char array or Object array
                // fails this test and falls through to the exception at the end.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    this.values.put(key, value);
                } else if (cls == boolean[].class) {
                    boolean[] source = (boolean[]) value;
                    String tag = PersistableKeys.TAG;
                    Boolean[] boxed = new Boolean[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Boolean.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else if (cls == byte[].class) {
                    byte[] source = (byte[]) value;
                    String tag = PersistableKeys.TAG;
                    Byte[] boxed = new Byte[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Byte.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else if (cls == int[].class) {
                    int[] source = (int[]) value;
                    String tag = PersistableKeys.TAG;
                    Integer[] boxed = new Integer[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Integer.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else if (cls == long[].class) {
                    long[] source = (long[]) value;
                    String tag = PersistableKeys.TAG;
                    Long[] boxed = new Long[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Long.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else if (cls == float[].class) {
                    float[] source = (float[]) value;
                    String tag = PersistableKeys.TAG;
                    Float[] boxed = new Float[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Float.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else if (cls == double[].class) {
                    double[] source = (double[]) value;
                    String tag = PersistableKeys.TAG;
                    Double[] boxed = new Double[source.length];
                    for (int i = 0; i < source.length; i++) {
                        boxed[i] = Double.valueOf(source[i]);
                    }
                    this.values.put(key, boxed);
                } else {
                    // The message names the key and the class; for example, a short[] under key k
                    // gives "Key k has invalid type class [S".
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                }
            }
        }
    }

    /**
     * Leaves values null, so putAll on an instance made this way throws NullPointerException for
     * any non-empty input.
     */
    public BundleMap() {
    }
}

/*
 * Stores timestamps in a fixed-size array and reports when capacity of them lie within the last
 * windowMs milliseconds.
 */
package media.timing;

public final class SlidingWindowCounter {
    public final int capacity;
    public final long windowMs;
    public final long[] timestamps;
    public int start;
    public int end;

    public SlidingWindowCounter(int capacity, long windowMs) {
        this.capacity = capacity;
        this.windowMs = windowMs;
        timestamps = new long[capacity];
    }

    public final boolean addTimestamp(long timestamp) {
        long cutoff = timestamp - windowMs;
        // Drops entries older than timestamp minus windowMs from the front. This relies on
        // timestamps arriving in non-decreasing order.
        while (start < end && timestamps[start] < cutoff) {
            start++;
        }
        // When the array is full, the newest entries, up to capacity minus one, move to the front
        // to make room for the new one.
        if (end == capacity) {
            int retained = Math.min(capacity - 1, end - start);
            System.arraycopy(timestamps, capacity - retained, timestamps, 0, retained);
            start = 0;
            end = retained;
        }
        timestamps[end] = timestamp;
        end += 1;
        return end - start >= capacity;
    }
}

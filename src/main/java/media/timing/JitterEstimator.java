/*
 * Turns incoming timestamps into a smoothed average kept in a 16-slot ring buffer. Each call
 * returns a Pair of whether the reported average changed and the currently reported value.
 */
package media.timing;

import android.util.Pair;

import java.util.Arrays;

/*
 * Keeps a running sum over the last 16 samples and reports whether the average
 * moved by at least 300000 since the last reported value.
 */
public final class JitterEstimator {
    public final long[] window = new long[16];
    public int index;
    public boolean hasBaseline;
    public long runningSum;
    public long average;

    public JitterEstimator() {
        // Long.MIN_VALUE marks both empty slots and an average that has not been set yet.
        Arrays.fill(window, Long.MIN_VALUE);
        average = Long.MIN_VALUE;
    }

    public final Pair addSample(long timestamp) {
        // hasBaseline becomes true only on the 17th call, when the slot about to be overwritten
        // already holds a value. Until then the first timestamp stands as the average, and the
        // calls report FALSE unless that first value itself moves the average.
        if (!hasBaseline) {
            hasBaseline = window[index] != Long.MIN_VALUE;
            if (average == Long.MIN_VALUE) {
                average = timestamp;
            }
        }
        long oldSample = hasBaseline ? window[index] : 0L;
        runningSum += timestamp - oldSample;
        window[index] = timestamp;
        index++;
        if (index >= 16) {
            index = 0;
        }
        long newAverage;
        if (hasBaseline) {
            newAverage = runningSum / (long) 16;
        } else {
            newAverage = average;
        }
        // A shift under 300000 keeps the old average and reports FALSE, so small drifts build up
        // in the sum without being reported.
        if (Math.abs(average - newAverage) < 300_000) {
            return new Pair(Boolean.FALSE, average);
        }
        average = newAverage;
        return new Pair(Boolean.TRUE, average);
    }
}

/*
 * Accumulates the gaps between frame timestamps and compares each gap with the first one.
 * Out-of-range gaps are flagged across 15 rotating slots.
 */
package media.video;

import java.util.Arrays;

public final class FrameTimingStats {
    public long frameCount;
    public long sampleCount;
    public long referenceDelta;
    public long sumDelta;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];
    public long startTime;
    public long lastTimestamp;

    /**
     * The stats count as stable only after more than 15 samples, with no slot currently flagged as
     * an outlier.
     */
    public final boolean isStable() {
        return frameCount > 15L && outlierCount == 0;
    }

    public final void reset() {
        frameCount = 0L;
        sampleCount = 0L;
        sumDelta = 0L;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }

    public final void addSample(long timestampUs) {
        if (frameCount == 0L) {
            startTime = timestampUs;
        } else if (frameCount == 1L) {
            // The second sample fixes the reference gap that every later gap is compared with.
            referenceDelta = timestampUs - startTime;
            sumDelta = referenceDelta;
            sampleCount = 1L;
        } else {
            long delta = timestampUs - lastTimestamp;
            // The slot cycles with the frame count, so a later in-range gap in the same slot
            // clears its flag. For example, frames 2 and 17 share slot 2.
            int idx = (int) (frameCount % 15L);
            long deviation = Math.abs(delta - referenceDelta);
            // Gaps within 1000000 of the reference add to the sum. Larger gaps only flag their
            // slot.
            if (deviation <= 1000000L) {
                sampleCount++;
                sumDelta += delta;
                if (outlierFlags[idx]) {
                    outlierFlags[idx] = false;
                    outlierCount--;
                }
            } else if (!outlierFlags[idx]) {
                outlierFlags[idx] = true;
                outlierCount++;
            }
        }
        frameCount++;
        lastTimestamp = timestampUs;
    }
}

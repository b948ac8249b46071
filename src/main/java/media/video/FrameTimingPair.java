/*
 * Plain holder pairing old and new timing stats with a timestamp and counters.
 */
package media.video;

public final class FrameTimingPair {
    public FrameTimingStats oldStats;
    public FrameTimingStats newStats;
    public long timestamp;
    public int changeCount;
    public boolean switched;
}

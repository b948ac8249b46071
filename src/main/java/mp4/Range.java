/*
 * Immutable pair of integer start and end bounds set at construction.
 */
package mp4;

public final class Range {

    public final int start;
    public final int end;

    public Range(int start_, int end_) {
        start = start_;
        end   = end_;
    }
}

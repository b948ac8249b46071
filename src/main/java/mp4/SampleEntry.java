/*
 * Immutable record of a run of samples: where it starts, how many samples it holds, its chunk,
 * size and flags. The constructor's index argument becomes chunkIndex.
 */
package mp4;

public final class SampleEntry {

    public final int firstSample;
    public final int firstOffset;
    public final int sampleCount;
    public final int chunkIndex;
    public final int sizeBytes;
    public final int entryFlags;

    public SampleEntry(int firstSample_, int firstOffset_,
                       int sampleCount_, int index, int sizeBytes_, int flags_) {
        firstSample = firstSample_;
        firstOffset = firstOffset_;
        sampleCount = sampleCount_;
        chunkIndex  = index;
        sizeBytes   = sizeBytes_;
        entryFlags  = flags_;
    }

}

/*
 * Holds a sample count with parallel size, offset and flag arrays, all stored by reference exactly
 * as they are passed in.
 */
package mp4;

public final class SampleTable {

    public final int    count;
    public final int[]  sizes;
    public final int[]  offsets;
    public final int[]  flags;

    public SampleTable(int count_, int[] sizes_, int[] offsets_, int[] flags_) {
        count   = count_;
        sizes   = sizes_;
        offsets = offsets_;
        flags   = flags_;
    }

}

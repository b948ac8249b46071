/*
 * Immutable integer offset-and-size pair set once at construction.
 */
package mp4;

public final class Extent {
    public final int offset;
    public final int size;
    public Extent(int offset_, int size_) {
        offset = offset_;
        size   = size_;
    }
}

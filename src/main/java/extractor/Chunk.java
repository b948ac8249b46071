/*
 * Holds a chunk's index, item list and header source in final fields set once by the constructor.
 */
package extractor;

import java.util.ArrayList;
import java.util.List;

import bytes.ByteSource;

public final class Chunk {
    public final int index;
    public final List items;
    public final ByteSource header;

    public Chunk(int index, ArrayList items, ByteSource header) {
        this.index = index;
        this.items = items;
        this.header = header;
    }
}

package hls;

/**
 * Implemented by PlaylistTracker, whose close releases its loaders and quits its handler thread.
 */
public interface Source {
    /**
     * Closes the source and frees associated resources.
     */
    void close();
}

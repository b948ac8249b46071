/*
 * An empty interface with no members; implementing it requires no methods at all.
 */
package video.detail;

public interface VideoDetailMarker {
}

/*
 * An empty interface with no members; it adds no methods to implementers.
 */
package video.detail;

public interface VideoDetailEvent {
}

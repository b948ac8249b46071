/*
 * An empty interface that declares no members; implementers inherit nothing from it.
 */
package video.detail;

public interface VideoDetailEffect {
}

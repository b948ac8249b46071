/*
 * An empty interface that declares no members, so implementing it adds no behavior.
 */
package core;

public interface LazyState {
}

/*
 * Marker interface with no members; implementing a type only tags it.
 */
package app.reflect2;

public interface Annotated {
}

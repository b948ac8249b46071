/*
 * A Chain element that also reports its own Key.
 */
package app.model;

public interface KeyedNode extends Chain {
    Key getKey();
}

/*
 * Contract for chains of keyed nodes that can be combined, reduced by key, searched, and applied
 * to values.
 */
package app.model;

public interface Chain {
    int START = 0;

    Chain combine(Chain other);

    Chain without(Key key);

    KeyedNode lookup(Key key);

    Object transform(Object value);
}

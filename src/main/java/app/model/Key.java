/*
 * Empty interface used as the key type by Chain and KeyedNode.
 */
package app.model;

public interface Key {
}

/*
 * Empty interface with no methods and no contract of its own.
 */
package app.search.state;

public interface SearchStateListener {
}

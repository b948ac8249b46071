/*
 * Empty marker interface with no members; implementing it imposes no methods.
 */
package app.di;

public interface EntryPointMarker {
}

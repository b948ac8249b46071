/*
 * Empty marker interface, implemented by ViewModelFactoryComponent and used for the LaunchActivity
 * component cast.
 */
package app.di;

public interface ScopeMarker {
}

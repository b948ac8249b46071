/*
 * Empty marker interface, implemented by ViewModelFactoryComponent and used for the
 * ChromeCastActivity component cast.
 */
package app.di;

public interface ModuleMarker {
}

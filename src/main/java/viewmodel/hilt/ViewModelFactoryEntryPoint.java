/*
 * An empty interface, passed as the entry point class to ComponentRegistry.getEntryPoint.
 */
package viewmodel.hilt;

public interface ViewModelFactoryEntryPoint {
}

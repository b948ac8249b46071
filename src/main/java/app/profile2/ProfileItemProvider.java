/*
 * Empty interface implemented by ScopeHolder; it declares no methods.
 */
package app.profile2;

public interface ProfileItemProvider {
}

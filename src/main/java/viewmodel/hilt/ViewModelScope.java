/*
 * An empty interface with no methods or constants.
 */
package viewmodel.hilt;

public interface ViewModelScope {
}

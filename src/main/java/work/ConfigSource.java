/*
 * An empty interface with no methods or constants.
 */
package work;

public interface ConfigSource {
}

/*
 * Combines a plain declaration with the AppEntryPoint accessors, adding no members.
 */
package component;

import app.descriptors.Declaration;

public interface ComponentBinding extends Declaration, AppEntryPoint {
}

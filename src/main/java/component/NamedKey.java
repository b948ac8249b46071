/*
 * A value declaration that also reports its own name as text.
 */
package component;

import app.descriptors.ValueDeclaration;

public interface NamedKey extends ValueDeclaration {
    String name();
}

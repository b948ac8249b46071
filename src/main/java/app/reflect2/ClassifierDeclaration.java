/*
 * Declaration that exposes its type parameters as a raw, untyped ArrayList.
 */
package app.reflect2;

import java.util.ArrayList;

public interface ClassifierDeclaration extends Declaration {
    ArrayList getTypeParameters();
}

/*
 * Declaration that also reports an integer position through getIndex.
 */
package app.reflect;

import app.reflect2.Declaration;

public interface IndexedElement extends Declaration {
    int getIndex();
}

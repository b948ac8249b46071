/*
 * Abstract Declaration base that adds no members of its own.
 */
package app.reflect;

import app.reflect2.Declaration;

public abstract class ReflectBase implements Declaration {
}

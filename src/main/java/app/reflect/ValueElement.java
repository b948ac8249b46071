/*
 * Named reflection element holding an arbitrary object value next to the name kept in
 * ReflectElement.
 */
package app.reflect;

import app.reflect2.Annotated;

import naming.Name;

public final class ValueElement extends ReflectElement implements Annotated {
    public final Object value;

    public ValueElement(Name name, Object obj) {
        super(name);
        this.value = obj;
    }
}

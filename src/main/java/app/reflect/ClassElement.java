/*
 * Named reflection element holding a Java Class value; ReflectElement stores the name.
 */
package app.reflect;

import app.reflect2.Annotated;

import naming.Name;

public final class ClassElement extends ReflectElement implements Annotated {
    public final Class type;

    public ClassElement(Name name, Class cls) {
        super(name);
        this.type = cls;
    }
}

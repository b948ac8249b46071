/*
 * Named reflection element holding a single enum constant; ReflectElement stores its name.
 */
package app.reflect;

import app.reflect2.Annotated;

import naming.Name;

public final class EnumElement extends ReflectElement implements Annotated {
    public final Enum constant;

    public EnumElement(Name name, Enum constant) {
        super(name);
        this.constant = constant;
    }
}

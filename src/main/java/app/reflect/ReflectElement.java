/*
 * Abstract base for named annotated elements; each subclass passes its name up through this
 * constructor.
 */
package app.reflect;

import app.reflect2.Annotated;

import naming.Name;

public abstract class ReflectElement implements Annotated {
    public final Name source;

    public ReflectElement(Name name) {
        this.source = name;
    }
}

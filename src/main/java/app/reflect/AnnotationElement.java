/*
 * Named reflection element that wraps one Java annotation instance; ReflectElement stores the
 * name.
 */
package app.reflect;

import app.reflect2.Annotated;

import java.lang.annotation.Annotation;

import naming.Name;

public final class AnnotationElement extends ReflectElement implements Annotated {
    public final Annotation annotation;

    public AnnotationElement(Name name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}

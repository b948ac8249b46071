/*
 * Class declaration backed by a raw Java Class: it reports that class as its Java type and has no
 * annotations to report.
 */
package app.reflect;

import app.reflect2.ClassDeclaration;

import java.lang.reflect.Type;
import java.util.Collection;

import collections.EmptyList;

public final class ClassTypeElement extends ReflectType implements ClassDeclaration {
    public final Class type;

    public ClassTypeElement(Class cls) {
        this.type = cls;
    }

    @Override
    public final Collection getAnnotations() {
        // Every call returns the same shared EmptyList instance instead of a new collection.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Type getJavaType() {
        return this.type;
    }
}

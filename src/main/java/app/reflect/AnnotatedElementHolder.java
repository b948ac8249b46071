/*
 * Declaration that exposes the Java reflection element carrying its annotations.
 */
package app.reflect;

import app.reflect2.AnnotatedDeclaration;

import java.lang.reflect.AnnotatedElement;

public interface AnnotatedElementHolder extends AnnotatedDeclaration {
    AnnotatedElement getAnnotatedElement();
}

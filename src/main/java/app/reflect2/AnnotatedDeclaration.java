/*
 * Adds to Declaration a raw collection of annotations and type resolution against a
 * TypeParameterSource.
 */
package app.reflect2;

import app.naming.TypeParameterSource;

import app.reflect.TypeDescriptor;

import java.util.Collection;

public interface AnnotatedDeclaration extends Declaration {
    Collection getAnnotations();

    TypeDescriptor resolveType(TypeParameterSource typeParameterSource);
}

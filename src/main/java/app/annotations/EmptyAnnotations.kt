/*
 * Gives a container that holds no annotations: iteration yields nothing and findAnnotation returns
 * null.
 */
package app.annotations

import app.conditions.TypeConditions
import app.names.TypeParameterSource

/**
 * Empty annotations set.
 */
class EmptyAnnotations : Annotations {

    override fun isEmpty(): Boolean = true

    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    override fun toString(): String = "EMPTY"

    override fun findAnnotation(fqName: TypeParameterSource): AnnotationDescriptor? = null

    /**
     * Unlike findAnnotation, this passes through TypeConditions with this container instead of
     * answering false directly.
     */
    override fun hasAnnotation(fqName: TypeParameterSource): Boolean = TypeConditions.hasAnnotation(this, fqName)
    
}

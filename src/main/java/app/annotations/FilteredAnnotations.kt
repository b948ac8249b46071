/*
 * Shows only those source annotations whose name passes the predicate. Every query, whether
 * emptiness, iteration or lookup, applies the predicate first and only then consults the source.
 */
package app.annotations

import app.names.TypeParameterSource
import app.types.FqNamePredicate

class FilteredAnnotations(
    private val source: Annotations,
    predicate: FqNamePredicate
) : Annotations {

    /**
     * FqNamePredicate is stored as a plain function type, so it must be a (TypeParameterSource) ->
     * Boolean.
     */
    private val predicate: (TypeParameterSource) -> Boolean = predicate

    override fun isEmpty(): Boolean {
        // Annotations whose fqName is null never match, so a source made only of such entries
        // reports empty.
        return !source.any {
            val fqName = it.fqName()

            fqName != null && predicate.invoke(fqName)
        }
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Matches are copied into a new list when this is called, so the returned iterator does
        // not see later changes to the source.
        val list = ArrayList<AnnotationDescriptor>()

        for (annotation in source) {
            val fqName = annotation.fqName()

            if (fqName != null && predicate.invoke(fqName)) {
                list.add(annotation)
            }
        }

        return list.iterator()
    }

    override fun findAnnotation(fqName: TypeParameterSource): AnnotationDescriptor? {
        // A name the predicate rejects is never looked up in the source.
        return if (predicate.invoke(fqName)) {
            source.findAnnotation(fqName)
        } else null
    }

    override fun hasAnnotation(fqName: TypeParameterSource): Boolean {
        return if (predicate.invoke(fqName)) {
            source.hasAnnotation(fqName)
        } else false
    }

}

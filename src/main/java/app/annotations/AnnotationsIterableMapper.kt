/*
 * Turns an Annotations container into a sequence of its descriptors, in a form that flatMap
 * accepts as a function.
 */
package app.annotations

object AnnotationsIterableMapper : Function1<Annotations, Sequence<AnnotationDescriptor>> {

    override fun invoke(annotations: Annotations): Sequence<AnnotationDescriptor> {
        return annotations.asSequence()
    }
    
}

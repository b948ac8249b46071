/*
 * Implements Annotations in three modes picked by kind. Every method switches on kind and casts
 * items to match, so the constructor argument must suit the kind. In kind 0, items is a list of
 * descriptors. In kind 1, it is a list of delegate Annotations, searched in order. In any other
 * kind, items is compared directly with a queried name.
 */
package app.annotations

import app.conditions.TypeConditions
import app.descriptors.PackageFragmentFilter
import app.markers.MarkerAnnotation
import app.names.TypeParameterSource

class AnnotationsList(
    private val kind: Int,
    private val items: Any
) : Annotations {

    /**
     * Builds a kind-1 container from delegates; va.zzg.zzbd must give back a List, because each
     * kind-1 branch casts items to List.
     */
    constructor(delegates: Array<Annotations>) : this(1, va.zzg.zzbd(delegates))

    override fun isEmpty(): Boolean {
        when (kind) {
            0 -> return (items as List<*>).isEmpty()
            1 -> {
                val delegates = items as List<*>
                if (delegates is Collection<*> && delegates.isEmpty()) {
                    return true
                }

                // Kind 1 counts as empty only when every delegate is empty, so a single non-empty
                // delegate makes the whole container non-empty.
                for (element in delegates) {
                    if (!(element as Annotations).isEmpty()) {
                        return false
                    }
                }

                return true
            }

            else -> return false
        }
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        when (kind) {
            0 -> return (items as List<AnnotationDescriptor>).iterator()
            1 -> {
                val delegates = (items as List<Annotations>).asSequence()
                val mapper = AnnotationsIterableMapper
                // flatMap concatenates the delegates lazily and in order; for example, delegates
                // [A(a1), B(b1, b2)] iterate as a1, b1, b2.
                val flattened = delegates.flatMap(mapper)
                return flattened.iterator()
            }

            else -> return emptyList<AnnotationDescriptor>().iterator()
        }
    }

    override fun toString(): String {
        // Only kind 0 prints its descriptors; the other kinds fall back to the default object
        // text.
        return when (kind) {
            0 -> (items as List<*>).toString()
            else -> super.toString()
        }
    }

    override fun findAnnotation(fqName: TypeParameterSource): AnnotationDescriptor? {
        when (kind) {
            0 -> return TypeConditions.findAnnotation(this, fqName)
            1 -> {
                val delegates = (items as List<Annotations>).asSequence()
                val filter = PackageFragmentFilter(fqName, 1)
                val found = Yb.zzm.zzam(delegates, filter)
                return Yb.zzm.zzah(found) as AnnotationDescriptor?
            }

            else -> return if (fqName == items) MarkerAnnotation else null
        }
    }

    override fun hasAnnotation(fqName: TypeParameterSource): Boolean {
        when (kind) {
            0 -> return TypeConditions.hasAnnotation(this, fqName)
            1 -> {
                val delegates = (items as List<Annotations>).asSequence()

                // Returns true at the first delegate that has the name, and false when there are
                // no delegates.
                for (element in delegates) {
                    if (element.hasAnnotation(fqName)) {
                        return true
                    }
                }

                return false
            }

            else -> return TypeConditions.hasAnnotation(this, fqName)
        }
    }

}

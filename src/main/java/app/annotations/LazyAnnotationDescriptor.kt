/*
 * Gives an annotation descriptor with a fixed name and fixed arguments, whose type is computed
 * only when first asked for.
 */
package app.annotations

import app.descriptors.SourceElement
import app.names.TypeParameterSource
import app.storage.StorageComputation
import app.storage.StorageManager
import app.types.TypeModel

/**
 * [AnnotationDescriptor] whose type is computed on first access.
 */
class LazyAnnotationDescriptor(
    private val storageManager: StorageManager,
    private val fqName: TypeParameterSource,
    private val allValueArguments: Map<*, *>
) : AnnotationDescriptor {

    override fun fqName(): TypeParameterSource = fqName

    override fun allValueArguments(): Map<*, *> = allValueArguments

    /**
     * In PUBLICATION mode, several threads may run the computation at the same time on first
     * access, but every caller then sees the first stored result.
     */
    private val type = lazy(LazyThreadSafetyMode.PUBLICATION, StorageComputation(6, this))

    /**
     * The lazy value is cast to TypeModel, so the computation must produce one.
     */
    override fun type(): TypeModel = type.value as TypeModel

    override fun source() = SourceElement.NONE

}

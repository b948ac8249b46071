/*
 * Extension helpers over declarations, annotations, modules and callable members, mostly thin
 * wrappers around DeclarationUtils or graph searches. The two search helpers start a DfsSearch
 * from the receiver alone. One asks whether any reachable value parameter declares a default
 * value. The other runs a ChainedFilter in its first-match mode to find a callable member
 * satisfying a predicate. The name helpers turn unsafe fully qualified names into safe ones or
 * null, and classId builds ids by walking up through outer classes to the package.
 */
package descriptor.util

import app.annotations.AnnotationDescriptor
import app.descriptors.CallableMember
import app.descriptors.ClassDeclaration
import app.descriptors.ClassDescriptor
import app.descriptors.Declaration
import app.descriptors.ModuleDescriptor
import app.descriptors.OuterClassDeclaration
import app.descriptors.PackageDeclaration
import app.descriptors.PropertyAccessor
import app.descriptors.impl.PackageDeclarationImpl
import app.descriptors.impl.PropertyAccessorImpl
import app.descriptors.impl.ValueParameter
import app.graph.DfsSearch
import app.modules.ModuleData
import app.names.ClassId
import app.names.FqName
import app.names.FqNameUnsafe
import app.names.Name
import app.resolution.DeclarationUtils
import app.types.TypeAnnotation
import app.types.TypeAnnotationKey
import kotlin.jvm.internal.Ref

@JvmField
val DEFAULT_INDEX = 0

private val valueName = Name.identifier("value")

/**
 * True if this parameter, or any parameter reached through ValueParameterNeighbors, declares a
 * default value.
 */
fun ValueParameter.anyDeclaresDefaultValue(): Boolean {
    return DfsSearch.ifAny(listOf(this), ValueParameterNeighbors, ValueParameter::declaresDefaultValue)
}

fun CallableMember.findOverridden(predicate: (CallableMember) -> Boolean): CallableMember? {
    // The filter fills this holder, and the dfs result is the same value, null when no member
    // matches.
    val result = Ref.ObjectRef<CallableMember?>()
    return DfsSearch.dfs(
        listOf(this),
        SearchOptions(false, false),
        ChainedFilter(result, predicate)) as CallableMember?
}

val Declaration.fqNameOrNull: FqName?
    get() {
        val fqName = fqNameUnsafe
        // Names that cannot be made safe yield null rather than an exception.
        return if (fqName.isSafe) fqName.toSafe() else null
    }

/**
 * Null when the annotation type's declaration is not a class descriptor.
 */
val AnnotationDescriptor.classDescriptor: ClassDescriptor?
    get() = type.constructor.declarationDescriptor as? ClassDescriptor

val Declaration.moduleDataOf: ModuleData
    get() = containingModule.moduleData

// Top-level classes are identified by their package, nested ones by the id of their outer class.
val ClassDeclaration?.classId: ClassId?
    get() {
        if (this == null) return null
        // A class without a containing declaration has no id.
        val parent = containingDeclaration ?: return null
        // For a class B nested in A in package p, this recurses to ClassId(p, A) and then adds B;
        // a null from any ancestor propagates, and any other parent kind gives null.
        return when (parent) {
            is PackageDeclaration -> ClassId((parent as PackageDeclarationImpl).fqName, name)
            is OuterClassDeclaration -> (parent as ClassDeclaration).classId?.createNestedClassId(name)
            else -> null
        }
    }

// Falls back to the containing declaration's name plus this declaration's own name.
val Declaration.fqNameOrUnsafe: FqName
    get() = DeclarationUtils.getFqNameSafeOrNull(this)
        ?: DeclarationUtils.getFqName(containingDeclaration).child(name).toSafe()

val Declaration.fqNameUnsafe: FqNameUnsafe
    get() = DeclarationUtils.getFqName(this)

/**
 * Falls back to TypeAnnotation.EMPTY when the module has no such capability or its value is null.
 */
val ModuleDescriptor.typeAnnotation: TypeAnnotation
    get() = (getCapability(TypeAnnotationKey.KEY)?.value as TypeAnnotation?) ?: TypeAnnotation.EMPTY

val Declaration.containingModule: ModuleDescriptor
    get() = DeclarationUtils.getContainingModule(this)

// Accessors resolve to the property they belong to.
val CallableMember.correspondingProperty: CallableMember
    get() = if (this is PropertyAccessor) (this as PropertyAccessorImpl).correspondingProperty else this

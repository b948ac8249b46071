/*
 * Extends LazyAnnotationDescriptor with the fixed name zzn.zzm. Its zzd returns
 * allValueArgumentsLazy, which Mb.zzj builds from DeprecatedAnnotationProvider.INSTANCE, and that
 * provider never reads the annotation.
 */
package app.descriptors2

import A.zzad
import M6.zzbb
import Mb.zzm
import Ua.zzn
import kotlin.jvm.internal.zzo
import kotlin.jvm.internal.zzt
import kotlin.jvm.internal.zzu

/**
 * A null annotation is accepted, and the base class then uses zzak.zza_2 as source and leaves
 * annotationClass null.
 */
class ConstantAnnotationDescriptor(annotation: db.zzc?, c: zzad) : LazyAnnotationDescriptor(c, annotation, zzn.zzm) {
    val allValueArgumentsLazy = Mb.zzj((c.zzb_2 as jb.zza).zza as zzm, DeprecatedAnnotationProvider.INSTANCE)

    override fun zzd(): Map<*, *> = zzbb.zzo(allValueArgumentsLazy, delegatedProperties[0]) as Map<*, *>

    companion object {
        @JvmField
        val delegatedProperties: Array<Oa.zzt> = run {
            val factory: zzu = zzt.zza
            val ownerClass: Oa.zzd = factory.zzb(ConstantAnnotationDescriptor::class.java)
            arrayOf<Oa.zzt>(factory.zzf(zzo(ownerClass, "allValueArguments", "getAllValueArguments()Ljava/util/Map;")))
        }
    }
}

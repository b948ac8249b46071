/*
 * Extends LazyAnnotationDescriptor with the fixed name zzn.zzv. Its zzd returns
 * allValueArgumentsLazy, which Mb.zzj builds from the context's zzb_2 value and zzl(18, this).
 */
package app.descriptors2

import A.zzad
import M6.zzbb
import Mb.zzm
import Ua.zzl
import Ua.zzn
import kotlin.jvm.internal.zzo
import kotlin.jvm.internal.zzt
import kotlin.jvm.internal.zzu

class EnumAnnotationDescriptor(annotation: db.zzc, c: zzad) : LazyAnnotationDescriptor(c, annotation, zzn.zzv) {
    val allValueArgumentsLazy = Mb.zzj((c.zzb_2 as jb.zza).zza as zzm, zzl(18, this))

    /**
     * Reads the value through delegatedProperties[0], the only entry in this class's companion,
     * and casts the result to Map.
     */
    override fun zzd(): Map<*, *> = zzbb.zzo(allValueArgumentsLazy, delegatedProperties[0]) as Map<*, *>

    companion object {
        @JvmField
        val delegatedProperties: Array<Oa.zzt> = run {
            val factory: zzu = zzt.zza
            val ownerClass: Oa.zzd = factory.zzb(EnumAnnotationDescriptor::class.java)
            arrayOf<Oa.zzt>(factory.zzf(zzo(ownerClass, "allValueArguments", "getAllValueArguments()Ljava/util/Map;")))
        }
    }
}

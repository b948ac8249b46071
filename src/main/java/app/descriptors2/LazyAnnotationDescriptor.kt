/*
 * Serves as the base annotation descriptor: it keeps a fixed name, derives a source and annotation
 * class from an optional annotation, and holds a type built by Mb.zzj. zza, zzb and zzc are final,
 * while subclasses override zzd to supply their own arguments map.
 */
package app.descriptors2

import A.zzad
import M6.zzbb
import Mb.zzm
import Nb.zzab
import Nb.zzaf
import Xa.zzak
import va.zzs
import kotlin.jvm.internal.zzo
import kotlin.jvm.internal.zzt
import kotlin.jvm.internal.zzu

open class LazyAnnotationDescriptor(c: zzad, annotation: db.zzc?, fqName: wb.zzc) : Ya.zzb, ib.zzg {
    val fqName: wb.zzc = fqName

    /**
     * Falls back to zzak.zza_2 both when the annotation is null and when the context's zzj_2
     * lookup returns null.
     */
    val source: zzak = if (annotation == null) zzak.zza_2 else (c.zzb_2 as jb.zza).zzj_2.zza(annotation) ?: zzak.zza_2

    val type = Mb.zzj((c.zzb_2 as jb.zza).zza as zzm, A8.zzc(c, 14, this))

    /**
     * Stays null whenever no annotation is given.
     */
    val annotationClass: nb.zza? = if (annotation != null) va.zzj.zzas(annotation.zzc()) as nb.zza? else null

    final override fun zza(): wb.zzc = fqName

    /**
     * Reads type through delegatedProperties[0] and casts it to zzaf.
     */
    final override fun zzb(): zzab = zzbb.zzo(type, delegatedProperties[0]) as zzaf

    final override fun zzc(): zzak = source

    /**
     * Returns zzs.zza unless a subclass overrides it.
     */
    override fun zzd(): Map<*, *> = zzs.zza

    companion object {
        // Property reference used to read the lazily computed type.
        @JvmField
        val delegatedProperties: Array<Oa.zzt> = run {
            val factory: zzu = zzt.zza
            val ownerClass: Oa.zzd = factory.zzb(LazyAnnotationDescriptor::class.java)
            arrayOf<Oa.zzt>(factory.zzf(zzo(ownerClass, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;")))
        }
    }
}

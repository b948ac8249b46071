/*
 * Provides a one-argument function object that looks up targetValueName in the module's
 * zzj().zzi(zzn.zzs) result. It returns that parameter's zzb type, or Nb.zzv.zzc("Error:
 * AnnotationTarget[]") when no parameter is found or its type is null.
 */
package app.descriptors2

import Nb.zzab
import Ua.zzn
import Xa.zzv
import ab.zzat
import ab.zzau
import kotlin.jvm.internal.zzk

class ModuleAnnotationTargetResolver(arity: Int) : zzk<Any?>(arity), Ha.zzb<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // An argument that is not a zzv fails this cast with ClassCastException.
        val module = argument as zzv
        val valueParameter: zzat? = com.bumptech.glide.zze.zzo(
            AnnotationArgumentNames.targetValueName,
            module.zzj().zzi(zzn.zzs)
        )
        val parameterType: zzab? = if (valueParameter == null) null else (valueParameter as zzau).zzb()
        return parameterType ?: Nb.zzv.zzc("Error: AnnotationTarget[]")
    }

    companion object {
        @JvmField
        val INSTANCE = ModuleAnnotationTargetResolver(1)
    }
}

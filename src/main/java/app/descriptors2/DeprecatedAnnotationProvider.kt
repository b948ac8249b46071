/*
 * Provides a zero-arity function object whose invoke pairs the deprecated-message name with the
 * fixed text "Deprecated in Java". INSTANCE is the shared copy.
 */
package app.descriptors2

import Bb.zzw
import kotlin.jvm.internal.zzk
import va.zzv

class DeprecatedAnnotationProvider(arity: Int) : zzk<Any?>(arity), Ha.zza<Any?> {
    override fun invoke(): Any? {
        val messageName: wb.zzf = AnnotationArgumentNames.deprecatedMessageName
        val message = zzw("Deprecated in Java")
        return zzv.zzad(ua.zze(messageName, message))
    }

    companion object {
        @JvmField
        val INSTANCE = DeprecatedAnnotationProvider(0)
    }
}

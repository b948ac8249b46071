package app.types

import Ab.zzb
import Nb.zzal
import Nb.zzan
import Nb.zzao
import Nb.zzap

// Replaces a captured type by its projection; a star projection is rebuilt from its type.
internal class CapturedTypeSubstitution : zzan() {
    override fun zzg(key: zzal): zzao? {
        // Any key that is not a zzb yields null.
        val capturedType = key as? zzb ?: return null
        // If zzc() holds, the projection is rebuilt from zzb(); otherwise the stored one is
        // returned.
        return if (capturedType.zza().zzc()) {
            zzap(3, capturedType.zza().zzb())
        } else capturedType.zza()
    }
}

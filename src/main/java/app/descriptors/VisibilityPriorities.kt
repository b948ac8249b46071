/*
 * Ranks DescriptorVisibility.compareLocal subtracts; entries sharing a rank compare as null.
 */
package app.descriptors

import Xa.zzar
import Xa.zzau
import Xa.zzav
import Xa.zzaw
import Xa.zzax

object VisibilityPriorities {
    val priorities: Map<DescriptorVisibility, Int> = buildMap {
        put(zzav.zzd, 0)
        put(zzau.zzd, 0)
        put(zzar.zzd, 1)
        put(zzaw.zzd, 1)
        put(zzax.zzd, 2)
    }
}

/*
 * Returns true only when the argument's zzaq() result is a zzb.
 */
package app.types

import Ab.zzb
import Nb.zzaz

internal val CapturedTypePredicate: (zzaz) -> Boolean = {
    it.zzaq() is zzb
}

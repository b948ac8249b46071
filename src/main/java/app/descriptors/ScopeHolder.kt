/*
 * Keeps the context, finder function and storage it is given, and sets up a value produced by
 * applying the finder to that storage.
 */
package app.descriptors

import Mb.zzj
import Mb.zzm
import Mb.zzp
import Ob.zzg
import Xa.zze

class ScopeHolder(
    context: zze,
    scopeStorage: zzp,
    declarationFinder: (zzg) -> Any,
    storageManager: zzg
) {
    val context = context
    val declarationFinder = declarationFinder
    val storageManager = storageManager

    // Computed once, on first use, through the given storage
    private val scopeForOwnerModule = zzj(scopeStorage as zzm) {
        this.declarationFinder(this.storageManager)
    }

    companion object
}

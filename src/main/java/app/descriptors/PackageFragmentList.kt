/*
 * Answers lookups by fully qualified name over a fixed collection of descriptors, casting each
 * element to ab.zzad to read its zzad name; an element of another type makes every lookup throw.
 */
package app.descriptors

import Xa.zzad
import Xa.zzz
import wb.zzc
import wb.zzf

class PackageFragmentList(descriptors: ArrayList<zzz>) : zzad {
    private val descriptors: Collection<zzz> = descriptors

    /**
     * Fills the caller's list instead of returning a new one, keeping collection order.
     */
    override fun zza(fqName: zzc, list: ArrayList<zzz>) {
        for (descriptor in descriptors) {
            if ((descriptor as ab.zzad).zzad == fqName) {
                list.add(descriptor)
            }
        }

    }

    override fun zzb(fqName: zzc): Boolean {
        // True only when no descriptor has exactly this name; an empty collection gives true.
        return !descriptors.any { (it as ab.zzad).zzad == fqName }
    }

    override fun zzc(fqName: zzc): List<zzz> {
        return descriptors.filter { (it as ab.zzad).zzad == fqName }
    }

    override fun zzp(
        fqName: zzc,
        nameFilter: (zzf) -> Boolean
    ): Collection<zzc> {
        // Direct children of fqName among the names of all descriptors
        return descriptors.asSequence()
            .map { (it as ab.zzad).zzad }
            .filter { !it.zzd() && it.zze() == fqName }
            .toList()
    }
}

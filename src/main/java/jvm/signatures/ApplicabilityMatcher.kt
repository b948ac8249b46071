/*
 * Returns whether homcon.zzc.zzc() equals receiver.zza, as a callable function object.
 */
package jvm.signatures

private object ApplicabilityMatcher : (Bb.zzj, gb.zza) -> Boolean {
    override fun invoke(homcon: Bb.zzj, receiver: gb.zza): Boolean {
        return homcon.zzc.zzc() == receiver.zza
    }
}

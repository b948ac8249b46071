package app.profile.epoxy

import a1.zzj
import b1.zzf
import b1.zzg
import b1.zzo
import d1.zzm
import j1.zzl

object ImageResultFactory : zzf {
  override fun zza(
    result: zzm,
    options: zzl,
    imageLoader: zzj,
  ): zzg {
    // Builds the result only from result.zza and the options; the imageLoader argument is not
    // read.
    return zzo(result.zza, options)
  }
}

package app.profile.epoxy

import coil.ImageLoader as zzj
import coil.decode.Decoder.Factory as zzf
import coil.decode.Decoder as zzg
import coil.decode.SvgDecoder as zzo
import coil.fetch.SourceResult as zzm
import coil.request.Options as zzl

object ImageResultFactory : zzf {
  override fun create(
    result: zzm,
    options: zzl,
    imageLoader: zzj,
  ): zzg {
    // Builds the result only from result.source and the options; the imageLoader argument is not
    // read.
    return zzo(result.source, options)
  }
}

package app.profile.epoxy

import coil.ImageLoader
import coil.decode.Decoder.Factory
import coil.decode.Decoder
import coil.decode.SvgDecoder
import coil.fetch.SourceResult
import coil.request.Options

object ImageResultFactory : Factory {
  override fun create(
    result: SourceResult,
    options: Options,
    imageLoader: ImageLoader,
  ): Decoder {
    // Builds the result only from result.source and the options; the imageLoader argument is not
    // read.
    return SvgDecoder(result.source, options)
  }
}

/*
 * A decoder factory for the image pipeline that always builds a SourceResultDecoder over the
 * fetched source with the request's options, and ignores the pipeline argument.
 */
package app.dravelor

import decoding.DecoderFactory
import decoding.ResultDecoder
import decoding.SourceResultDecoder
import fetching.FetchResult
import loading.ImagePipeline
import requests.LoadOptions

class ImageDecoderFactory : DecoderFactory {
    public override fun create(result: FetchResult, options: LoadOptions, imageLoader: ImagePipeline): ResultDecoder {
        return SourceResultDecoder(result.source, options)
    }
}

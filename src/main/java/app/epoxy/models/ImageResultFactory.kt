/*
 * Turns a finished fetch into a success result by pairing the fetched drawable with the request;
 * the image loader argument is not used.
 */
package app.epoxy.models

import app.image.ImageLoader
import app.image.decode.ImageResult
import app.image.decode.ResultFactory
import app.image.decode.SuccessResult
import app.image.fetch.FetchResult
import app.image.request.ImageRequest

object ImageResultFactory : ResultFactory {

    override fun create(result: FetchResult, options: ImageRequest, imageLoader: ImageLoader): ImageResult {
        return SuccessResult(result.drawable, options)
    }

}

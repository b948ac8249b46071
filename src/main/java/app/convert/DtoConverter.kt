package app.convert

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistHasRecordResult
import com.zenvevio.endeavor.data.response.PlaylistVideoDto

/**
 * Turns the first page of a member's favourites into what the explore page shows on the favourites tile:
 * whether there is any video, and the first video's thumbnail. [kind] is the number the view-model
 * factory builds it with.
 */
class DtoConverter(val kind: Int) {
    fun map(result: ApiResult<PlaylistVideoDto>): ApiResult<PlaylistHasRecordResult> = when (result) {
        is Error -> result
        is Success -> {
            val videos = result.data.vods
            Success(
                PlaylistHasRecordResult(
                    hasRecords = videos.isNotEmpty(),
                    thumbNailUrl = videos.firstOrNull()?.thumbnailUrl.orEmpty()
                )
            )
        }
    }
}

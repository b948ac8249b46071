/*
 * Builds a playable Video by fetching the event detail and its live URL, mapping the detail into a
 * Video and copying the player URL callback into it.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Success
import com.zenvevio.data.Video
import app.mapper.VideoDetailMapper

class VideoPlaybackUseCase(private val repository: EndeavorRepository,
    private val hintsHelper: VideoDetailMapper
) {
    suspend fun getVideoWithPlaybackUrl(id : Int): ApiResult<Video> {
        val eventDetail = repository.getEventDetail(id)
        val response2 = repository.getLiveEventUrl(id)
        val response = hintsHelper.map(eventDetail)
        // The URL is set only when both calls succeed; otherwise the mapped result is returned as
        // is, so a failed URL call still yields the Video with whatever playbackUrl the mapper
        // set.
        if (response2 is Success && response is Success) {
            val video = response.data
            return app.result.Success(video.copy(
                playbackUrl = response2.data.playerUrlCallback)
            )
        }
        return response
    }
}

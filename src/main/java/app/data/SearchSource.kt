package app.data

import app.result.ApiResult
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoListResult

/** One page of a video search with filters. */
interface SearchSource {
    suspend fun searchVideos(
        page: Int,
        filters: List<Pair<Long, VideoFilter>>,
        videoQuery: String?,
    ): ApiResult<VideoListResult>
}

/*
 * Maps one page of video search results. An Error passes through unchanged. A Success's data is
 * cast to VideoSearchResponse, each hit becomes a VOD Video, and Pagination.initial is overwritten
 * with the response's hit and page counts.
 */
package app.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Pagination
import com.zenvevio.data.Video
import com.zenvevio.data.VideoListResult
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.VideoSearchResponse
import com.zenvevio.endeavor.data.response.getCreator
import com.zenvevio.endeavor.data.response.getIntensity
import com.zenvevio.endeavor.data.response.getNextPage
import util.getDuration

/** Turns a page of video search hits into a [VideoListResult]. */
class SearchMapper {

    /**
     * The input is untyped, so a Success must carry a VideoSearchResponse or the cast below fails.
     */
    fun map(result: ApiResult<*>): ApiResult<VideoListResult> = when (result) {
        is Error -> result
        is Success -> {
            val response = result.data as VideoSearchResponse
            // Missing strings become empty and a missing watchProgress becomes 0. Both thumbnail
            // fields take the same thumbnailUrl. The id is converted with toLong. For more data,
            // on page 1 of 3: 1 + 1 < 3, so more is available. On page 2 of 3: 3 < 3 is false, so
            // this is the last page.
            Success(
                VideoListResult(
                    videos = response.hits.map { hit ->
                        Video(
                            id = hit.id.toLong(),
                            type = VideoType.VOD,
                            title = hit.name.orEmpty(),
                            description = hit.description.orEmpty(),
                            thumbnail = hit.thumbnailUrl.orEmpty(),
                            thumbnailUrl = hit.thumbnailUrl.orEmpty(),
                            creator = hit.getCreator(),
                            intensityText = hit.getIntensity(),
                            duration = hit.duration.getDuration(),
                            durationTime = hit.duration,
                            tags = hit.tags,
                            watchProgress = hit.watchProgress ?: 0,
                        )
                    },
                    // Algolia pages count from 0; the next page stays on the last one.
                    pagination = Pagination.initial.copy(
                        totalResults = response.nbHits,
                        totalPages = response.nbPages,
                        currentPage = response.page,
                        nextPage = response.getNextPage(),
                        moreDataAvailable = response.page + 1 < response.nbPages,
                    ),
                    totalVideos = response.nbHits,
                )
            )
        }
    }
}

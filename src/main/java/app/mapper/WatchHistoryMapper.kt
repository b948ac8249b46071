package app.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.WatchHistoryResults
import com.zenvevio.endeavor.data.response.WatchHistoryDto

/**
 * Turns a page of the member's watch history into the videos the history list shows, with the paging the
 * next page is asked with.
 */
class WatchHistoryMapper {
    private val videoDetailMapper = VideoDetailMapper()

    fun map(result: ApiResult<WatchHistoryDto>): ApiResult<WatchHistoryResults> = when (result) {
        is Error -> result
        is Success -> Success(
            WatchHistoryResults(
                videos = result.data.videos.orEmpty().filterNotNull().mapNotNull {
                    (videoDetailMapper.map(Success(it)) as? Success)?.data
                },
                moreDataAvailable = result.data.paging?.moreDataAvailable ?: false,
                lastSeen = result.data.paging?.lastSeen ?: 0
            )
        )
    }
}

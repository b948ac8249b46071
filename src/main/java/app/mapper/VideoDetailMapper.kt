/*
 * Maps one video or event detail into a Video. An Error passes through unchanged. A Success copies
 * the detail's fields, resolves its type name against VideoType, and adds the event fields (start,
 * end, live) and the download state. WatchHistoryMapper reuses it for each history entry.
 */
package app.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.VideoDetailDto
import com.zenvevio.endeavor.data.response.getAccessLevel
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import com.zenvevio.endeavor.data.response.videoDescription
import util.getDuration

/** Turns the account API's video or event detail into the app's [Video]. */
class VideoDetailMapper {

    fun map(result: ApiResult<VideoDetailDto>): ApiResult<Video> = when (result) {
        is Error -> result
        is Success -> {
            val detail = result.data
            // A null type matches no name, because equals with a null argument is false, so it
            // also falls back to VOD. The description comes from the videoDescription helper, not
            // from a single field, and null strings become empty.
            Success(
                Video(
                    id = detail.id,
                    // The detail's type names the kind ("VOD", "LIVE", ...); anything else is taken as VOD.
                    type = VideoType.values().find { it.name.equals(detail.type, ignoreCase = true) } ?: VideoType.VOD,
                    title = detail.title.orEmpty(),
                    description = detail.videoDescription(),
                    isFavourite = detail.favourite,
                    thumbnailUrl = detail.thumbnailUrl.orEmpty(),
                    coverUrl = detail.coverUrl.orEmpty(),
                    posterUrl = detail.posterUrl.orEmpty(),
                    watchProgress = detail.watchProgress ?: 0,
                    watchStatus = detail.watchStatus.toEnumWatchStatus(),
                    accessLevel = detail.getAccessLevel(),
                    startDate = detail.startDate,
                    endDate = detail.endDate,
                    live = detail.live,
                    downloadState = detail.downloadState,
                    duration = detail.duration.getDuration(),
                    durationTime = detail.duration,
                )
            )
        }
    }
}

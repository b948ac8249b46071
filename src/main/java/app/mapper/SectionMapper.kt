/*
 * Maps a curated playlist. An Error passes through unchanged. A Success's playlist turns each of
 * its vods into a VOD Video, keeps the playlist's own title, description and cover, and pages by a
 * lastSeen cursor rather than by page numbers.
 */
package app.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaylistVideosByIdDto
import com.zenvevio.endeavor.data.response.getAccessLevel
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import util.getDuration

/** Turns a curated playlist (its videos and paging) into a [PlaylistResult]. */
class SectionMapper {

    fun mapSection(result: ApiResult<PlaylistVideosByIdDto>): ApiResult<PlaylistResult> = when (result) {
        is Error -> result
        is Success -> {
            val playlist = result.data
            // With no paging block, moreDataAvailable is false and lastSeen is null, so the list
            // stops after this page. Every other Pagination field keeps its initial value. The
            // playlist's title, description and cover are passed through as they are, possibly
            // null.
            Success(
                PlaylistResult(
                    videos = playlist.vods.map {
                        // Unlike the playlist fields, missing video strings become empty and a
                        // missing watchProgress becomes 0, so each row always has values to show.
                        Video(
                            id = it.id,
                            type = VideoType.VOD,
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty(),
                            thumbnailUrl = it.thumbnailUrl.orEmpty(),
                            coverUrl = it.coverUrl.orEmpty(),
                            watchProgress = it.watchProgress ?: 0,
                            watchStatus = it.watchStatus.toEnumWatchStatus(),
                            accessLevel = it.getAccessLevel(),
                            duration = it.duration.getDuration(),
                            durationTime = it.duration,
                        )
                    },
                    pagination = Pagination.initial.copy(
                        moreDataAvailable = playlist.paging?.moreDataAvailable ?: false,
                        lastSeen = playlist.paging?.lastSeen,
                    ),
                    description = playlist.description,
                    coverUrl = playlist.coverUrl,
                    title = playlist.title,
                )
            )
        }
    }
}

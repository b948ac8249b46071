/*
 * Turns an API result that carries a PlaylistVideoDto into a PlaylistResult of type PLAY_LIST.
 * Each entry from getVideos becomes a VOD Video, with empty strings and zero used where the title,
 * thumbnail or watch progress is absent. Pagination is built from the DTO's page counters and from
 * whichever of its two paging objects is present. Errors pass through with their message and
 * throwable, and the data becomes null.
 */
package app.mapper

import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaylistVideoDto
import com.zenvevio.endeavor.data.response.getVideos
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import com.zenvevio.endeavor.data.response.toMWHOwnerShip
import app.profile.model.PlaylistType2 as PlaylistType
import app.result.ApiResult
import app.result.Error
import app.result.Success

object PlaylistMapper {

    @JvmStatic
    fun mapPlaylist(input: ApiResult<*>): ApiResult<PlaylistResult> {
        return when (input) {
            is Error -> Error(
                input.message,
                null,
                input.throwable
            )
            is Success -> {
                (input.data as PlaylistVideoDto).getVideos().run {
                    // Rebinds input to the cast DTO, so it shadows the outer ApiResult for the
                    // rest of this block.
                    val input = input.data as PlaylistVideoDto

                    val videos = input.getVideos().map {
                        // Every video gets the playlist-wide totalResults, not a per-video count.
                        Video(
                            id = it.id,
                            durationTime = it.duration,
                            title = it.title.orEmpty(),
                            type = VideoType.VOD,
                            watchProgress = it.watchProgress ?: 0,
                            thumbnail = it.thumbnailUrl.orEmpty(),
                            totalResults = input.totalResults,
                            watchStatus = it.watchStatus.toEnumWatchStatus(),
                        )
                    }

                    // nextPage moves ahead by one only while page < totalPages: page 2 of 5 gives
                    // 3, while page 5 of 5 stays at 5. moreDataAvailable and lastSeen prefer
                    // paging over pagingInfo. pagingInfo's lastSeen is a string parsed with
                    // toIntOrNull, and the defaults are false and -1. saved defaults to false.
                    Success(
                        PlaylistResult(
                            playListType = PlaylistType.PLAY_LIST,
                            videos = videos,
                            customPlaylistId = input.watchlistExternalId,
                            pagination = com.zenvevio.data.Pagination.initial
                                .copy(
                                    totalResults = input.totalResults,
                                    totalPages = input.totalPages,
                                    currentPage = input.page,
                                    nextPage = if (input.page < input.totalPages)
                                        input.page + 1
                                    else
                                        input.page,
                                    moreDataAvailable = input.paging?.moreDataAvailable
                                        ?: input.pagingInfo?.moreDataAvailable
                                        ?: false,
                                    lastSeen = input.paging?.lastSeen
                                        ?: input.pagingInfo?.lastSeen?.toIntOrNull()
                                        ?: -1,
                                ),
                            totalResults = input.totalResults,
                            title = input.name,
                            ownerExternalId = input.ownerExternalId,
                            ownerShip = input.ownership.toMWHOwnerShip(),
                            isSharedPlaylistSaved = input.saved ?: false,
                            thumbnails = input.thumbnails,
                            shareablePath = input.shareablePath
                        )
                    )
                }
            }

        }
    }

}

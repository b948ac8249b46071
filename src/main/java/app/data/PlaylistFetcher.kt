/*
 * Fetches one page of a watchlist through the repository and turns the response into a
 * PlaylistResult for the PlaylistDataSource contract. On success it casts the data to
 * PlaylistVideoDto, builds one VOD Video per entry, derives pagination from the page counts and
 * paging info, and adds the list's ownership, sharing and thumbnail fields. On failure it returns
 * a new Error with the repository's message and throwable, passing null as the second argument.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.profile.model.PlaylistType2
import com.zenvevio.data.Operation
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.PlaylistVideoDto
import com.zenvevio.endeavor.data.response.getVideos
import com.zenvevio.endeavor.data.response.toMWHOwnerShip
import com.zenvevio.endeavor.data.response.toEnumWatchStatus

/**
 * Delegate repository data access to fetch one page of a playlist.
 */
class PlaylistFetcher(
    private val repository: EndeavorRepository,
) : PlaylistDataSource {

    override suspend fun fetchPlaylist(id: Long, name: String, pageNumber: Int): ApiResult<PlaylistResult> {
        // The name parameter is sent as the watchlist's userId, and pageNumber picks which page
        // the server returns.
        val response = repository.getWatchlist(watchlistId = id, userId = name, pageNumber)
        return when (response) {
            is Success -> {
                // The cast assumes getWatchlist succeeds with a PlaylistVideoDto; any other data
                // type throws ClassCastException here.
                val loadedPlaylist = response.data as PlaylistVideoDto
                val videoList = loadedPlaylist.getVideos()
                val videos = arrayListOf<Video>()

                videoList.forEach { video ->
                    val watchPercentage = video.watchProgress ?: 0
                    val watchStatus = video.watchStatus.toEnumWatchStatus()
                    val currentVideo = Video(
                        id = video.id,
                        type = VideoType.VOD,
                        title = video.title.orEmpty(),
                        thumbnailUrl = video.thumbnailUrl.orEmpty(),
                        watchProgress = watchPercentage,
                        watchStatus = watchStatus,
                        durationTime = video.duration,
                        totalResults = loadedPlaylist.totalResults,
                    )
                    videos.add(currentVideo)
                }

                val pagination = Pagination.initial.copy(
                    totalResults = loadedPlaylist.totalResults,
                    totalPages = loadedPlaylist.totalPages,
                    moreDataAvailable = loadedPlaylist.pagingInfo?.moreDataAvailable ?: false,
                    lastSeenText = loadedPlaylist.pagingInfo?.lastSeen,
                )
                val ownerShip = loadedPlaylist.ownership.toMWHOwnerShip()
                val result = PlaylistResult(
                    videos = videos,
                    pagination = pagination,
                    title = loadedPlaylist.name,
                    totalResults = loadedPlaylist.totalResults,
                    playListType = PlaylistType2.PLAY_LIST,
                    customPlaylistId = loadedPlaylist.watchlistExternalId,
                    ownerExternalId = loadedPlaylist.ownerExternalId,
                    ownerShip = ownerShip,
                    shareablePath = loadedPlaylist.shareablePath,
                    thumbnails = loadedPlaylist.thumbnails,
                    operation = Operation.CREATE,
                )
                Success(result)
            }

            is Error -> Error(
                response.message,
                null,
                response.throwable,
            )
        }
    }

}

/*
 * Turns repository calls for downloads, watchlist edits and playlist sections into ApiResult
 * values the caller can branch on. Each suspend method makes at most one repository call and maps
 * its outcome: a failed call becomes an Error with a null code, and section payloads are reshaped
 * into PlaylistResult and Video objects. The methods share no state beyond the repository.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.ui.util.JsonSupport
import com.zenvevio.data.ModifyWatchlist
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoSection
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import kotlinx.coroutines.flow.firstOrNull

/**
 * Use cases for video-related business logic
 */
class VideoUseCases(val repository: EndeavorRepository) {
    /**
     * Only the first value of the repository's removal flow is read, and any non-null value counts
     * as success whatever it holds.
     */
    suspend fun removeDownload(videoId: Int): ApiResult<Unit?> {
        // A null event means the flow produced nothing
        return when (repository.removeDownload(videoId.toString()).firstOrNull()) {
            // Message and throwable are fixed text, so callers cannot tell why the removal
            // produced nothing.
            null -> app.result.Error(message = "Something went wrong", throwable = Throwable("something went wrong"),
                code = null)
            else -> app.result.Success(Unit)
        }
    }

    /**
     * Dispatches on the operation to one repository call and returns that result unchanged; any
     * other operation succeeds without calling the repository.
     */
    suspend fun modifyWatchlist(watchlist: ModifyWatchlist) : ApiResult<Unit?> {
        when (watchlist.operation) {
            Operation.DELETE -> {
                // A missing ownerId is sent as an empty string instead of stopping the delete.
                return repository.deleteWatchlist(
                    userId = watchlist.ownerId.orEmpty(),
                    watchlistId = watchlist.watchlistId
                )
            }

            Operation.EDIT -> {
                // A null name becomes an empty string, so the rename is still sent.
                return repository.renameWatchlist(
                    watchlist.watchlistId,
                    watchlist.name.orEmpty()
                )
            }

            Operation.REMOVE_VIDEO -> {
                // The watchlist id is passed as text here, unlike delete and rename, and a null
                // videoId becomes an empty string.
                return repository.removeVideoFromWatchlist(watchlist.watchlistId.toString(), watchlist.videoId.orEmpty())
            }

            else -> { return app.result.Success(Unit) }
        }
    }
    
    /**
     * Starts a download keyed by the video id as text, sending the title, the thumbnail under the
     * key "thumbnail" and the whole Video as JSON metadata.
     */
    suspend fun startDownload(video: Video): ApiResult<VideoDownloadInfo?> {
        val thumbnailUrl = video.thumbnail
        // A failed serialization is passed on as the text "null"
        val metadata = try {
            JsonSupport.moshi.adapter(Video::class.java).toJson(video)
        } catch (e: Exception) {
            null
        }
        return when (val result = repository.startDownload(video.id.toString(),video.title,
            mapOf("thumbnail" to thumbnailUrl),metadata.toString())) {
            is Success -> {
                // Success reports a DOWNLOADING state built from the video id alone; the data the
                // repository returned is not read.
                app.result.Success(
                    VideoDownloadInfo(
                        videoId = video.id.toString(),
                        downloadState = VideoDownloadState.DOWNLOADING
                    )
                )
            }
            is Error -> app.result.Error(message = result.message, throwable = result.throwable,
                code = null)
        }
    }

    /**
     * The cover, title and description come from the first hero entry only; with no hero entries
     * all three are null.
     */
    suspend fun loadPlaylistDetail(htag :String): ApiResult<PlaylistResult?> {
        when (val response = repository.getSectionByName(htag)) {
            is Success -> {
                val result = response.data
                val heroData = result.heroList.getOrNull(0)
                val title = heroData?.title
                val imageUrl = heroData?.imageUrl
                val desc = heroData?.description
                val playlistResult = PlaylistResult(
                    title = title,
                    coverUrl = imageUrl,
                    description = desc,
                    videoSections = result.bucketList.map { vSection ->
                        VideoSection(
                            exId = vSection.exid,
                            videoSectionTitle = vSection.extractTitleFromName(),
                            videoPlaylistId = vSection.extractPlaylistIdFromName(),
                            initialVideos = vSection.contentList.map {
                                // Each content item becomes a VOD Video: a missing id becomes -1,
                                // access is true only for the exact text "granted", a missing
                                // thumbnail or title becomes an empty string and missing progress
                                // becomes 0.
                                Video(
                                    id = it.id ?: -1,
                                    type = VideoType.VOD,
                                    accessLevel = it.accessLevel?.equals("granted") == true,
                                    thumbnail = it.thumbnailUrl.orEmpty(),
                                    title = it.title.orEmpty(),
                                    watchProgress = it.watchProgress ?: 0,
                                    watchStatus = it.watchStatus.toEnumWatchStatus(),
                                    durationTime = it.duration
                                )
                            }
                        )
                    },
                )
                return app.result.Success(playlistResult)
            }

            is Error -> {
                // The error keeps its message and throwable, with code set to null.
                return app.result.Error(message = response.message, throwable = response.throwable, code = null)
            }
        }
    }
}

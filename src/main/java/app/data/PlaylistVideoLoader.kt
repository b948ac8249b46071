/*
 * Loads the videos for one page of a playlist and returns them as an ApiResult of PlaylistResult,
 * choosing the source by playlist type. Custom playlists and the default branch hand repository
 * responses to mapper classes. Continue-watching and recommended playlists first look up a section
 * and then fetch its details. Downloads are rebuilt from stored rows. Errors from the repository
 * calls made in this class are returned as ApiResult.Error with their message and throwable.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.mapper.PlaylistMapper
import app.mapper.SectionMapper
import app.mapper.VideoSupport
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.ui.util.JsonSupport
import app.util.parseDate
import com.zenvevio.data.Pagination
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.data.WatchStatus
import com.zenvevio.endeavor.data.response.PlaylistSectionDetailDto
import com.zenvevio.endeavor.data.response.getAccessLevel
import com.zenvevio.endeavor.data.response.title
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import kotlinx.coroutines.withContext

class PlaylistVideoLoader(
    private val repository: EndeavorRepository,
    private val resultMapper: PlaylistMapper,
    private val sectionMapper: SectionMapper,
    private val videoMapper: VideoSupport
) : PlaylistLoader {

    /**
     * pageSize is only passed on in the default branch. A null lastId becomes an empty cursor in
     * every branch that uses one.
     */
    override suspend fun fetchVideos(
        playlist: Playlist,
        pageSize: Int,
        lastId: String?
    ): ApiResult<PlaylistResult> {
        return when (playlist.type) {
            PlaylistType.CUSTOM_PLAYLIST -> sectionMapper.mapSection(
                repository.getPlaylistVideos(playlist.id.toString(), lastId.orEmpty())
            )

            PlaylistType.CONTINUE_WATCHING,
            PlaylistType.RECOMMENDED ->{
                // Each of the two types asks for a different section name, and that same name is
                // used again for the details request.
                val name = if (playlist.type == PlaylistType.CONTINUE_WATCHING) PlaylistType.RESUME_WATCHING.value else PlaylistType.RECOMMENDATION.value
                val section = repository.getSectionByName(name)
                // Only the first bucket of the section is used. If the list is empty, the bucket
                // is null and the exid is sent as an empty string.
                val bucket = when (section) {
                    is Error -> return ApiResult.Error(section.message, throwable = section.throwable)
                    is Success -> section.data.bucketList.firstOrNull()
                }
                val results = repository.getSectionDetails(name, bucket?.exid ?: "", lastId.orEmpty())
                playlist.toSectionResult(results)
            }

            PlaylistType.DOWNLOADS ->{

                val results = repository.getDownloadedVideos()
                val rows = when (results) {
                    is Error -> return ApiResult.Error(results.message, throwable = results.throwable)
                    is Success -> results.data
                }
                // Fields from the stored row always replace the parsed JSON values. The playback
                // URL becomes the local file path, and the date and duration come from the row.
                val list = rows.map { row ->
                    // the stored JSON may be missing or unreadable; fall back to an empty video
                    val video = (try {
                        JsonSupport.adapter(Video::class.java).fromJson(row.extra)
                    } catch (e: Exception) {
                        null
                    } ?: Video())
                        .copy(
                            playbackUrl = row.localPath,
                            startDate = parseDate(row.publishedAt),
                            durationTime = row.durationSeconds
                        )
                    video
                }
                ApiResult.Success(PlaylistResult(list))
            }

            else -> {
                // The loader runs on the repository's dispatcher, so its load call does not run on
                // the caller's coroutine context.
                val result = withContext(repository.dispatcher){
                    app.endeavor.api.PlaylistLoader(
                        playlist = playlist, repository = repository,
                        page = pageSize,
                        cursor = lastId.orEmpty()
                    ).load()
                }
                resultMapper.mapPlaylist(result)
            }
        }

    }

    /**
     * Builds a PlaylistResult from section details. For continue watching, only items whose watch
     * status maps to IN_PROGRESS are kept. Every item becomes a VOD video, with its thumbnail URL
     * used for both thumbnail and cover. A null title or thumbnail becomes an empty string, and a
     * null progress becomes 0. moreDataAvailable is true only when paging is present and its flag
     * is true.
     */
    private fun Playlist.toSectionResult(result: ApiResult<PlaylistSectionDetailDto>): ApiResult<PlaylistResult> {
        val data = when (result) {
            is Error -> return ApiResult.Error(result.message, throwable = result.throwable)
            is Success -> result.data
        }
        val videos = if (type == PlaylistType.CONTINUE_WATCHING) {
            data.contentList.filter { it.watchStatus.toEnumWatchStatus() == WatchStatus.IN_PROGRESS }
        } else data.contentList
        return ApiResult.Success(PlaylistResult(
            videos = videos.map {
                Video(
                    id = it.id,
                    type = VideoType.VOD,
                    title = it.title ?: "",
                    thumbnailUrl = it.thumbnailUrl ?: "",
                    coverUrl = it.thumbnailUrl ?: "",
                    watchProgress = it.watchProgress ?: 0,
                    accessLevel = it.getAccessLevel(),
                    durationTime = it.duration
                )
            },
            pagination = Pagination.initial.copy(
                moreDataAvailable = data.paging?.moreDataAvailable == true,
                lastSeenText = data.paging?.lastSeen
            ),
            title = data.title
        ))
    }
}

package app.data

import app.endeavor.api.EndeavorRepository
import app.mapper.PlaylistMapper
import app.mapper.SectionMapper
import app.mapper.VideoSupport
import app.result.ApiResult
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
import com.zenvevio.endeavor.data.response.accessLevel
import com.zenvevio.endeavor.data.response.title
import com.zenvevio.endeavor.data.response.toEnumWatchStatus
import kotlinx.coroutines.withContext

class PlaylistVideoLoader(
    private val repository: EndeavorRepository,
    private val resultMapper: PlaylistMapper,
    private val sectionMapper: SectionMapper,
    private val videoMapper: VideoSupport
) : PlaylistLoader {

    override suspend fun fetchVideos(
        playlist: Playlist,
        pageSize: Int,
        lastId: String?
    ): ApiResult<PlaylistResult> {
        return when (playlist.type) {
            // This branch pages by lastId only; pageSize is not passed.
            PlaylistType.PLAYLIST -> sectionMapper.mapSection(
                repository.getPlaylistVideos(playlist.id.toString(), lastId)
            )

            PlaylistType.CONTINUE_WATCHING,
            PlaylistType.RECOMMENDATION ->{
                // Continue-watching items are fetched from the section named by RESUME_WATCHING,
                // not by CONTINUE_WATCHING's own value.
                val name = if (playlist.type == PlaylistType.CONTINUE_WATCHING) PlaylistType.RESUME_WATCHING.value else PlaylistType.RECOMMENDATION.value
                val section = repository.getSectionByName(name)
                val bucket = when (section) {
                    is ApiResult.Error -> return ApiResult.Error(section.message, throwable = section.throwable)
                    is ApiResult.Success -> section.data.bucketList.firstOrNull()
                }
                // With no bucket in the section, an empty exid is sent rather than failing.
                val results = repository.getSectionDetails(name, bucket?.exid ?: "", lastId)
                playlist.toSectionResult(results)
            }

            PlaylistType.DOWNLOADED ->{

                val results = repository.getDownloadedVideos()
                val rows = when (results) {
                    is ApiResult.Error -> return ApiResult.Error(results.message, throwable = results.throwable)
                    is ApiResult.Success -> results.data
                }
                val list = rows.map { row ->
                    // the stored JSON may be missing or unreadable; fall back to an empty video
                    val video = (try {
                        JsonSupport.adapter(Video::class.java).fromJson(row.extra)
                    } catch (e: Exception) {
                        // Any parse failure is swallowed so one bad row cannot fail the whole
                        // list.
                        null
                    } ?: Video())
                        .copy(
                            localPath = row.localPath,
                            publishedAt = parseDate(row.publishedAt),
                            durationSeconds = row.durationSeconds
                        )
                    video
                }
                // All downloads come back in one result with default pagination. pageSize and
                // lastId are ignored here.
                ApiResult.Success(PlaylistResult(list))
            }

            else -> {
                // Loading runs on the repository's own dispatcher, not the caller's.
                val result = withContext(repository.dispatcher){
                    repository.loadPlaylistVideos(
                        playlist = playlist,
                        pageSize = pageSize,
                        lastId = lastId
                    )
                }
                resultMapper.mapPlaylist(result)
            }
        }

    }

    private fun Playlist.toSectionResult(result: ApiResult<PlaylistSectionDetailDto>): ApiResult<PlaylistResult> {
        val data = when (result) {
            is ApiResult.Error -> return ApiResult.Error(result.message, throwable = result.throwable)
            is ApiResult.Success -> result.data
        }
        val videos = if (type == PlaylistType.CONTINUE_WATCHING) {
            // Only in-progress items are kept, so a page can hold fewer videos than the server
            // sent. Paging still comes from the unfiltered server data.
            data.contentList.filter { it.watchStatus.toEnumWatchStatus() == WatchStatus.IN_PROGRESS }
        } else data.contentList
        return ApiResult.Success(PlaylistResult(
            videos = videos.map {
                // coverUrl reuses the thumbnail. A missing title or thumbnail becomes an empty
                // string, and missing progress becomes 0.
                Video(
                    id = it.id,
                    type = VideoType.VOD,
                    title = it.title ?: "",
                    thumbnailUrl = it.thumbnailUrl ?: "",
                    coverUrl = it.thumbnailUrl ?: "",
                    watchProgress = it.watchProgress ?: 0,
                    accessLevel = it.accessLevel,
                    duration = it.duration
                )
            },
            pagination = Pagination.initial.copy(
                hasMore = data.paging?.moreDataAvailable == true,
                lastId = data.paging?.lastSeen
            ),
            title = data.title
        ))
    }
}

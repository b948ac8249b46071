/*
 * Turns a section-details response from the repository into a PlaylistResult. Each content item
 * becomes a VOD Video, and missing titles and thumbnails become empty strings. The response's
 * paging info is copied into Pagination.initial. A failure is passed on as an Error that keeps the
 * message and throwable.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoType
import com.zenvevio.endeavor.data.response.getAccessLevel
import com.zenvevio.endeavor.data.response.title
import com.zenvevio.data.Pagination

internal class PlaylistSectionDataSource(private val repository: EndeavorRepository) : PlaylistSectionSource {

    override suspend fun getPlaylistSection(
        sectionId: String, sectionName: String, sectionType: String
    ): ApiResult<PlaylistResult> {
        return when (
            val response = repository.getSectionDetails(sectionId, sectionName, sectionType)
        ) {
            is Success -> {
                val data = response.data
                // A missing section title becomes an empty string, so PlaylistResult always
                // receives a non-null title.
                val title: String = data.title ?: ""
                // Every item is typed VOD whatever it is, and the one thumbnailUrl fills both
                // thumbnailUrl and thumbnail.
                val videos = data.contentList.map {
                    Video(
                        it.id,
                        type = VideoType.VOD,
                        title = it.title ?: "",
                        thumbnailUrl = it.thumbnailUrl ?: "",
                        thumbnail = it.thumbnailUrl ?: "",
                        accessLevel = it.getAccessLevel()
                    )
                }
                val paging = data.paging
                // With no paging block, moreDataAvailable is false and lastSeenText is null, so no
                // further page is signalled.
                val pg = Pagination.initial.copy(
                    moreDataAvailable = paging?.moreDataAvailable ?: false,
                    lastSeenText = paging?.lastSeen
                )
                Success(PlaylistResult(videos, pagination = pg, title = title))
            }

            is Error -> {
                Error(response.message, null, response.throwable)
            }
        }
    }
}

package app.data

import app.result.ApiResult
import com.zenvevio.data.PlaylistResult

/** The videos of one bucket of a content section. */
interface PlaylistSectionSource {
    suspend fun getPlaylistSection(sectionId: String, sectionName: String, sectionType: String): ApiResult<PlaylistResult>
}

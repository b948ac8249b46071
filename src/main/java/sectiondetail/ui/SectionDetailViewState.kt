/*
 * Immutable snapshot of the section detail screen, replaced via copy as pages load. A null
 * loadingType or error means none is active.
 */
package sectiondetail.ui

import com.zenvevio.data.Pagination

import explore.LoadingState as LoadingType
import com.zenvevio.data.Video as PlaylistVideo

data class SectionDetailViewState(
    val loadingType: LoadingType?,
    val title: String?,
    val videos: List<PlaylistVideo>,
    val pagination: Pagination,
    val error: PageError?,
    val sectionName: String?
)

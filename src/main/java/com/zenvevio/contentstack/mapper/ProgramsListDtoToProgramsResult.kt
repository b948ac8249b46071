/*
 * Maps a programs-list network result to ProgramResult, choosing the branch by the runtime type of
 * the success data. Each of the two list types has a matching item type and its own toPrograms. An
 * Error passes through with its message and throwable. Any other data becomes an Error with a
 * generic user message and an IllegalArgumentException that carries the data. total falls back to
 * 0 when the server sends none.
 */
package com.zenvevio.contentstack.mapper

import api.model.Data3
import api.model.Edge3
import api.model.Item3
import api.model.NodeEdge
import api.model.PlaylistItem
import api.model.PostDetailsData
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.ProgramResult
import com.zenvevio.data.Programs

/**
 * Turns a page of programs (AllProgramList, or ProgramList when a sub-category filters it) into the
 * programs list: each video category marked as program becomes a [Programs] with its first thumbnail.
 */
class ProgramsListDtoToProgramsResult {
    suspend fun map(from: ApiResult<*>): ApiResult<ProgramResult> {
        // total is the server's total field, not posts.size, so the two can differ. The unfiltered
        // branch drops only nulls, while filterIsInstance in the filtered branch drops nulls and
        // also any item that is not an Item3.
        return when (from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> when (val data = from.data) {
                // The unfiltered list (AllProgramList).
                is PostDetailsData -> Success(
                    ProgramResult(
                        posts = data.allVideoCategories?.items.orEmpty().filterNotNull().map { it.toPrograms() },
                        total = data.allVideoCategories?.total ?: 0
                    )
                )
                // The list of one sub-category (ProgramList).
                is Data3 -> Success(
                    ProgramResult(
                        posts = data.allVideoCategories?.items.orEmpty().filterIsInstance<Item3>().map { it.toPrograms() },
                        total = data.allVideoCategories?.total ?: 0
                    )
                )
                else -> Error("Something went wrong. Please try again", null, IllegalArgumentException("Not a programs list: $data"))
            }
        }
    }

    private fun PlaylistItem.toPrograms(): Programs {
        // The first thumbnail edge is used only if it is a NodeEdge. An empty list or any other
        // edge type leaves the thumbnail title and url null.
        val thumbnail = (thumbnailConnection?.edges?.firstOrNull() as? NodeEdge)?.node
        // The id is the item's hashCode widened to Long, so it is not a server id and depends on
        // that class's hashCode.
        return Programs(
            id = hashCode().toLong(),
            videoCategoryTitle = title,
            videoPlaylistId = playlistId,
            videoThumbnailTitle = thumbnail?.title,
            videoThumbnailUrl = thumbnail?.url,
            isSectionView = sectionView,
            videoSectionName = sectionName
        )
    }

    private fun Item3.toPrograms(): Programs {
        // Works the same way as for PlaylistItem, except that the first edge must be an Edge3 to
        // give a thumbnail.
        val thumbnail = (thumbnailConnection?.edges?.firstOrNull() as? Edge3)?.node
        return Programs(
            id = hashCode().toLong(),
            videoCategoryTitle = title,
            videoPlaylistId = playlistId,
            videoThumbnailTitle = thumbnail?.title,
            videoThumbnailUrl = thumbnail?.url,
            isSectionView = sectionView,
            videoSectionName = sectionName
        )
    }
}

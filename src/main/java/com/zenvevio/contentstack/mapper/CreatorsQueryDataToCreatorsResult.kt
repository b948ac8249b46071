/*
 * Maps an ApiResult of AllCreatorData to a list of Creator, one per item, and rebuilds Error
 * results with their message and throwable.
 */
package com.zenvevio.contentstack.mapper

import com.zenvevio.data.Creator
import api.model.AllCreatorData
import app.result.ApiResult
import app.result.Error
import app.result.Success

class CreatorsQueryDataToCreatorsResult {
    suspend fun map(from: ApiResult<*>): ApiResult<List<Creator>> {
        return when (from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                val successData = from.data as AllCreatorData
                val appResult = (successData.allCreator?.items ?: emptyList()).map {
                    // Each item becomes a Creator even when it is null. A missing or non-numeric
                    // playlistId gives id -1 (e.g. "abc" gives -1), and missing text fields become
                    // empty strings.
                    Creator(
                        id = it?.playlistId?.toLongOrNull() ?: -1,
                        name = it?.title ?: "",
                        url = it?.url ?: "",
                        image = it?.thumbnailConnection?.edges?.firstOrNull()?.node?.url
                    )
                }
                Success(appResult)
            }
        }
    }
}

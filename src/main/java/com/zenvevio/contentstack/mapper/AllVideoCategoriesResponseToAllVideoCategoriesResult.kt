/*
 * Converts an ApiResult holding AllVideoCategoriesData into one holding AllVideoCategoriesResult,
 * keeping only the enableDaysView flag of the first category item. Errors are rebuilt with their
 * message and throwable.
 */
package com.zenvevio.contentstack.mapper

import com.zenvevio.data.AllVideoCategoriesResult
import api.model.AllVideoCategoriesData
import app.result.ApiResult
import app.result.Error
import app.result.Success

class AllVideoCategoriesResponseToAllVideoCategoriesResult {
    suspend fun map(from: ApiResult<*>): ApiResult<AllVideoCategoriesResult> {
        return when (from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                val successData = from.data as AllVideoCategoriesData
                // Null when there are no items or the first item is null, so isEnabled is then
                // null rather than false.
                val enableDaysView = successData.allVideoCategories?.items
                    ?.firstOrNull()?.enableDaysView
                val appResult = AllVideoCategoriesResult(
                    isEnabled = enableDaysView,
                )

                Success(appResult)
            }
        }
    }
}

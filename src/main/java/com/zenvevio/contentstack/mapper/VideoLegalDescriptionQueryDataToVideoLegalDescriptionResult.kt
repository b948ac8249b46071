/*
 * Reads the text of the first body element of the first dynamic page item into a
 * VideoLegalDescription, using an empty string if any step is missing. Errors pass through as a
 * new Error with the same message and throwable.
 */
package com.zenvevio.contentstack.mapper

import api.model.DynamicPageData2 as LegalDescriptionData
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.VideoLegalDescription

class VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult {
    suspend fun map(from: ApiResult<*>) =
        when (from) {
            is Error -> Error(from.message, throwable = from.throwable)
            is Success -> {
                val legalText = from.data as LegalDescriptionData
                val result = VideoLegalDescription(
                    text = legalText.allDynamicPage?.items?.firstOrNull()?.content?.body?.firstOrNull()?.onBodyBodyText?.text?.text
                        ?: ""
                )
                Success(result)
            }
        }
}

/*
 * Turns a query result into a DraveLorAndDisclaimerResult. An error passes through as a new Error
 * with the same message and throwable. A success is cast to the query data, and props, disclaimer
 * and shop link are read from the first video item only.
 */
package com.zenvevio.contentstack.mapper

import api.model.Data2 as DraveLorData
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Props
import com.zenvevio.data.DraveLorAndDisclaimerResult

class DraveLorAndDisclaimerToResult {
    suspend fun map(from: ApiResult<*>) =
        when (from) {
            is Error -> Error(from.message, throwable = from.throwable)
            is Success -> {
                val data = from.data as DraveLorData
                // With no video item, props and shopLink end up null, and only the dynamic page
                // text can fill the disclaimer.
                val allVideo = data.allVideo?.items?.firstOrNull()
                val props =
                    allVideo?.propsConnection?.edges?.map {
                        Props(
                            title = it?.node?.onProps?.title,
                            url = it?.node?.onProps?.imageConnection?.edges?.firstOrNull()?.node?.url
                        )
                    }
                // A missing or blank video disclaimer falls back to the dynamic page text
                val disclaimer = allVideo?.disclaimer?.takeIf { it.isNotBlank() }
                    ?: data.allDynamicPage?.items?.firstOrNull()?.content?.body?.firstOrNull()?.onBodyBodyText?.text?.text
                    ?: ""
                val result = DraveLorAndDisclaimerResult(
                    disclaimer = disclaimer,
                    props = props,
                    shopLink = allVideo?.shopLink
                )
                Success(result)
            }
        }
}

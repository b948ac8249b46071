/*
 * Maps search entries to SearchSuggestions, and errors pass through as a new Error with the same
 * message and throwable. Null entries are dropped. Each remaining entry becomes a SearchResults
 * whose image falls back to an empty string when it has no thumbnail.
 */
package com.zenvevio.contentstack.mapper

import auth.CredentialsManager
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.SearchResults
import com.zenvevio.data.SearchSuggestions

class SearchResponseDataDtoToSearchSuggestion(private val credentialsManager: CredentialsManager) {
    suspend fun map(from: ApiResult<*>) =
        when (from) {
            is Error -> Error(from.message, throwable = from.throwable)
            is Success -> {
                val response = (from.data as SearchResponseData).entries
                val result = response?.filterNotNull()?.map { node ->
                    val thumbnailUrl = node.thumbnail?.url ?: ""
                    // isContentAvailable parses as (not logged in and subscribed) or freeContent,
                    // so an entry marked freeContent is always available.
                    SearchResults(
                        id = node.hashCode().toLong(),
                        image = thumbnailUrl,
                        title = node.title,
                        category = node.category,
                        url = node.url,
                        isContentAvailable = !credentialsManager.isLoggedIn() && credentialsManager.hasSubscription() || node.freeContent
                    )
                }
                // A null entries list gives an empty suggestion list. The empty page shows when
                // there were no entries or all of them were null.
                Success(SearchSuggestions(suggestions = result ?: emptyList(),
                    isEmptyPageVisible = result.isNullOrEmpty())
                )
            }
        }
}

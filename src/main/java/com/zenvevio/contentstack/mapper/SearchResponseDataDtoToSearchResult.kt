/*
 * Maps a search network result to SearchResult. An Error passes through; on Success, the entries
 * (null read as empty) each become one NutritionRecipe. Both visibility flags come from the same
 * list, so exactly one of the search list and the empty page is set visible.
 */
package com.zenvevio.contentstack.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import auth.CredentialsManager
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.data.SearchResult

/**
 * Turns the entries a nutrition search finds into the search page's result: one [NutritionRecipe] per
 * entry; an entry's content is available when it is free or the signed-in member is subscribed.
 */
class SearchResponseDataDtoToSearchResult(private val credentialsManager: CredentialsManager) {
    suspend fun map(from: ApiResult<*>): ApiResult<SearchResult> {
        return when (from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                // Any data other than SearchResponseData makes the cast throw ClassCastException.
                // With no entries, recipes is empty, isSearchVisible is false and
                // isEmptyPageVisible is true.
                val entries = (from.data as SearchResponseData).entries.orEmpty()
                // An entry is available if its content is free, or if the member is both signed in
                // and subscribed when map runs. For example, a paid entry for a member who is
                // subscribed but not signed in is unavailable. The id is the entry's hashCode.
                val recipes = entries.map { entry ->
                    NutritionRecipe(
                        id = entry.hashCode(),
                        title = entry.title,
                        image = entry.thumbnail?.url,
                        subTitle = entry.description,
                        category = entry.category,
                        url = entry.url,
                        isContentAvailable = entry.freeContent ||
                            (credentialsManager.isLoggedIn() && credentialsManager.isSubscribed())
                    )
                }
                Success(
                    SearchResult(
                        searchList = recipes,
                        isSearchVisible = recipes.isNotEmpty(),
                        isEmptyPageVisible = recipes.isEmpty()
                    )
                )
            }
        }
    }
}

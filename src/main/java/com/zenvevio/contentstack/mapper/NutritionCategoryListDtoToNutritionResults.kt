/*
 * Builds a NutritionResult from a search response in the same way as the lifestyle list mapper:
 * each entry becomes a Post with id 0, and the credentials manager supplies the login and
 * subscription flags for every post.
 */
package com.zenvevio.contentstack.mapper

import auth.CredentialsManager
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.NutritionResult
import com.zenvevio.data.Post

class NutritionCategoryListDtoToNutritionResults(
    private val credentialsManager : CredentialsManager
) {

    suspend fun map(from: ApiResult<SearchResponseData>): ApiResult<NutritionResult> {
        return when(from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                // Entry
                val result = from.data.entries

                // List<Post>
                val posts = if (result != null) {
                    // isLoggedIn and isSubscribed are called once per entry, so a list of 10
                    // entries makes 10 calls to each.
                    result.map { entry ->
                        Post(
                            0,
                            entry?.title,
                            entry?.description,
                            entry?.thumbnail?.url,
                            false,
                            entry?.url,
                            entry?.category,
                            entry?.freeContent,
                            credentialsManager.isLoggedIn(),
                            false,
                            credentialsManager.isSubscribed()
                        )
                    }
                } else {null}

                // The list is copied into a mutable list for NutritionResult. A null entries list
                // gives null posts, and an Error passes through with its message and throwable.
                Success(
                    // NutritionResult
                    NutritionResult(posts = posts?.toMutableList(), total = from.data.count)
                )
            }
        }

    }
}

/*
 * Turns a search response into a LifeStylePostsResults wrapped in Success, or forwards an Error
 * with its message and throwable and a null second argument. Each entry becomes a Post whose login
 * and subscription flags are read from the credentials manager at mapping time.
 */
package com.zenvevio.contentstack.mapper

import auth.CredentialsManager
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.data.LifeStylePostsResults
import com.zenvevio.data.Post

class LifestyleCategoryListDtoLifeStyleResults(
    private val credentialsManager : CredentialsManager
) {

    suspend fun map(from: ApiResult<SearchResponseData>): ApiResult<LifeStylePostsResults> {
        return when(from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                // Entry
                val result = from.data.entries

                // List<Post>
                val posts = if (result != null) {
                    // Each entry gives one Post, in order. A null entry still yields a Post, with
                    // null text fields, and every id is 0.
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

                // posts stays null when entries is null, so callers get null rather than an empty
                // list; total is the response count, unchanged.
                Success(
                    // LifeStylePostResults
                    LifeStylePostsResults(posts = posts, total = from.data.count)
                )
            }
        }

    }
}

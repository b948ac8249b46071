/*
 * Rebuilds an Error result as a new Error that keeps its message and throwable and passes null for
 * the second constructor argument, whatever the input's type parameter.
 */
package com.zenvevio.contentstack.mapper

import auth.CredentialsManager
import app.result.ApiResult
import app.result.Error
import app.result.Success

class LifeStylePostByCategoryDtoToLifeStyleResult (
    private val credentialsManager : CredentialsManager
) {

    suspend fun map(from: ApiResult<*>): ApiResult<*> {
        return when(from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                checkNotNull(from.data)
                // zzt is not expected to return
                throw NullPointerException()
            }
        }

    }
}

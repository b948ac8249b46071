/*
 * Maps a profile-image API result to ProfileImageResult, holding the file name plus the upload and
 * get URLs, and treats any status other than 200 as an error.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.ProfileImageResult
import com.zenvevio.middleware.response.ProfileImageResultDto

class ProfileImageResultDtoToProfileImageResult {
    suspend fun map(from: ApiResult<ProfileImageResultDto>): ApiResult<ProfileImageResult> {
        return when (from) {
            is Error -> {
                Error(from.message, throwable = from.throwable)
            }

            is Success -> {
                val result = from.data

                val user = result.profileImage
                // Only status code 200 succeeds, and the three fields are copied as given, so each
                // can be null.
                if (user.statusCode == 200) {
                    val profileImageResult = ProfileImageResult(
                        fileName = user.body?.data?.fileName,
                        uploadURL = user.body?.data?.uploadURL,
                        getURL = user.body?.data?.getURL,
                    )
                    Success(profileImageResult)
                } else {
                    // Any other code becomes an Error with a new empty Throwable and the body's
                    // message, or an empty string when no message is present.
                    Error(
                        throwable = Throwable(),
                        message = user.body?.message.orEmpty()
                    )
                }
            }
        }
    }
}

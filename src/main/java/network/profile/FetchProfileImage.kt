/*
 * Requests the profile image URL from the middleware API and turns the response into an ApiResult
 * in two passes: first each NetworkResponse case becomes Success or Error, then a Success body is
 * wrapped in ProfileImageResultDto while an Error is rebuilt with its message and throwable.
 */
package network.profile

import app.result.ApiResult
import app.result.Error
import app.result.Success
import android.support.v4.media.session.zzx
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.network.MiddlewareApi
import com.zenvevio.middleware.response.ProfileImageResponse
import com.zenvevio.middleware.response.ProfileImageResultDto

class FetchProfileImage(
    private val holder: zzx
) {

    suspend operator fun invoke(): ApiResult<*> {
        var result: ApiResult<*>
        // The cast throws ClassCastException if that holder field is not a MiddlewareApi.
        val api = holder.zzb_2 as MiddlewareApi
        val response = api.getProfileImageUrl()
        // A server error shows the body's own message when there is one and the generic text
        // otherwise; every error keeps response.error as its throwable.
        val checked: ApiResult<*> = when (response) {
            is NetworkResponse.Success -> Success(data = response.body)
            is NetworkResponse.ServerError -> Error(
                response.body?.message ?: "Something went wrong. Please try again",
                null,
                response.error
            )

            is NetworkResponse.NetworkError -> Error(
                "Couldn't connect to server. Please check your network connection and try again",
                null,
                response.error
            )

            is NetworkResponse.UnknownError -> Error(
                "Something went wrong. Please try again",
                null,
                response.error
            )
        }
        checked.run {
            result = when (this) {
                is Error -> Error(message, null, throwable)
                is Success -> Success(
                    data = ProfileImageResultDto(data as ProfileImageResponse)
                )
            }
        }
        return result
    }
}

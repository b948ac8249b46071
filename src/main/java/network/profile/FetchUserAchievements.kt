/*
 * Calls getUserAchievements on the middleware achievements API and returns an ApiResult built in
 * two steps: the NetworkResponse becomes Success or Error, then a Success body is cast to
 * ProfileAchievementsResponse and wrapped in ProfileAchievementResultsDto, while an Error is
 * copied with its message and throwable.
 */
package network.profile

import app.result.ApiResult
import app.result.Error
import app.result.Success
import android.support.v4.media.session.zzx
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import com.zenvevio.middleware.response.ProfileAchievementResultsDto
import com.zenvevio.middleware.response.ProfileAchievementsResponse

class FetchUserAchievements(
    private val holder: zzx
) {

    suspend operator fun invoke(): ApiResult<*> {
        var result: ApiResult<*>
        // The holder's field must be a MiddlewareProfileAchievementsApi, otherwise the cast throws
        // ClassCastException.
        val api = holder.zzc as MiddlewareProfileAchievementsApi
        val response = api.getUserAchievements()
        // Network and unknown errors get fixed messages, and a server error uses its body's
        // message when there is one; in every error case response.error becomes the throwable.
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
                    data = ProfileAchievementResultsDto(
                        data as ProfileAchievementsResponse
                    )
                )
            }
        }
        return result
    }
}

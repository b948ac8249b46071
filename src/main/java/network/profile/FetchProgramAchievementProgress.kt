/*
 * Requests achievement progress for one program from the middleware achievements API and maps the
 * outcome to an ApiResult: each NetworkResponse case first becomes Success or Error with a
 * user-facing message, then a Success is rebuilt around a fresh ProgramProgressDto.
 */
package network.profile

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import com.zenvevio.middleware.response.ProgramProgressDto
import io.sentry.zzcg

class FetchProgramAchievementProgress(
    private val service: zzcg,
    private val programId: String
) {

    suspend operator fun invoke(): ApiResult<*> {
        var result: ApiResult<*>
        // Throws ClassCastException when the service field is not a
        // MiddlewareProfileAchievementsApi.
        val api = service.zzc as MiddlewareProfileAchievementsApi
        // The program id is sent as the playlistId argument.
        val response = api.getProgramAchievementProgress(
            playlistId = programId
        )
        // Server errors prefer the message in the error body and fall back to generic text.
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
            // The new dto copies only programProgressData from the cast body; a body of another
            // type makes the cast throw.
            result = when (this) {
                is Error -> Error(message, null, throwable)
                is Success -> Success(
                    data = ProgramProgressDto(
                        programProgressData = (data as ProgramProgressDto).programProgressData
                    )
                )
            }
        }
        return result
    }
}

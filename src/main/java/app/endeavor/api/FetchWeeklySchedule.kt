/*
 * Fetches the weekly schedule for one profile between two date strings and turns each of the
 * adapter's four NetworkResponse outcomes into an ApiResult. Success carries the body. Network,
 * server and unknown failures become Error with a user-facing message, an optional code and the
 * underlying error.
 */
package app.endeavor.api

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.data.VideoSectionDto

suspend fun fetchWeeklySchedule(
    profileId: String,
    earliestDate: String,
    latestDate: String,
    repository: EndeavorRepository
): ApiResult<VideoSectionDto> {
    return when (val response = repository.endeavorApi.getWeeklySchedule(profileId, earliestDate, latestDate)) {
        is NetworkResponse.Success -> {
            Success(response.body)
        }
        is NetworkResponse.NetworkError -> {
            val message = "Couldn't connect to server. Please check your network connection and try again"
            Error(message, null, response.error)
        }
        is NetworkResponse.ServerError -> {
            val message = "Something went wrong. Please try again"
            // The code is read from the server's error body and is null when that body is absent.
            val code = response.body?.code
            Error(message, code, response.error)
        }
        is NetworkResponse.UnknownError -> {
            val message = "Something went wrong. Please try again"
            val code = response.code.toString()
            Error(message, code, response.error)
        }
    }
}

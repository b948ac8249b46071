package app.endeavor.api

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.endeavor.data.response.Name
import com.zenvevio.endeavor.data.response.UserProfileDto

suspend fun updateUserProfile(
    name: String,
    username: String,
    phoneNumber: String,
    repository: EndeavorRepository
): ApiResult<UserProfileDto> {
    // The username is sent as the contact email; the profile has no field for the phone number.
    val user = UserProfileDto(name = Name(name), contactEmail = username)
    // The result of the call is returned as is, so errors from the call reach the caller as Error.
    return when (val response = repository.endeavorApi.updateProfile(user)) {
        is NetworkResponse.Success -> {
            Success(response.body)
        }
        is NetworkResponse.NetworkError -> {
            val message = "Couldn't connect to server. Please check your network connection and try again"
            Error(message, null, response.error)
        }
        is NetworkResponse.ServerError -> {
            val message = "Something went wrong. Please try again"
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

package app.profile

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.UserProfile
import com.zenvevio.endeavor.data.response.UserProfileDto

/**
 * Turns the profile the server answers a profile update with into the app's [UserProfile]. [kind] is the
 * number the view-model factory builds it with.
 */
class ProfileUpdateMapper(val kind: Int) {
    fun map(result: ApiResult<UserProfileDto>): ApiResult<UserProfile> = when (result) {
        is Error -> result
        is Success -> Success(
            UserProfile(
                preferredLocale = result.data.preferredLocale,
                id = result.data.id,
                contactEmail = result.data.contactEmail,
                fullName = result.data.name?.fullName,
                createdDate = result.data.createdDate,
            )
        )
    }
}

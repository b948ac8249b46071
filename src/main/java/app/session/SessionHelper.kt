/*
 * Maps a profile API result onto the app's profile model and keeps its success or error shape.
 */
package app.session

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.UserProfile
import com.zenvevio.endeavor.data.response.UserProfileDto

/** Turns the account API's profile into the app's [UserProfile]. */
class SessionHelper {

    /**
     * A success copies five fields, taking fullName from the nested name, which is null when name
     * is null. An error is returned as the same object.
     */
    fun mapUserProfile(result: ApiResult<UserProfileDto>): ApiResult<UserProfile> = when (result) {
        is Success -> Success(
            UserProfile(
                preferredLocale = result.data.preferredLocale,
                id = result.data.id,
                contactEmail = result.data.contactEmail,
                fullName = result.data.name?.fullName,
                createdDate = result.data.createdDate,
            )
        )
        is Error -> result
    }
}

/*
 * Loads the signed-in user's profile. Guests get an Error before any repository call. Otherwise
 * the profile is mapped by SessionHelper and, when asked, its image is replaced with the
 * preferences' profile image URL. A failed preferences read leaves the profile as it was. The
 * userProfile flow wraps that call and emits at most once.
 */
package app.data

import auth.CredentialsManager
import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.session.SessionHelper
import com.zenvevio.data.UserProfile
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserProfileDataSource(
    private val repository: EndeavorRepository,
    private val sessionHelper: SessionHelper,
    private val guestSession: CredentialsManager,
) {
    suspend fun getUserProfile(includePreferences: Boolean): ApiResult<UserProfile> {
        if (guestSession.isGuest()) {
            // The guest check runs first, so a guest causes no profile or preferences request.
            return Error(message = "Guest user", throwable = IOException("Guest user"))
        }
        val userProfile = sessionHelper.mapUserProfile(
            repository.getUserProfile()
        )

        // Preferences are read only for a successful profile; a mapped Error is returned
        // unchanged.
        if (!includePreferences || userProfile !is Success)
            return userProfile

        // The profile image URL is taken from the user preferences.
        val response = repository.getUserPreferences()
        return when (response) {
            is Error -> userProfile

            is Success ->
                Success(
                    data = userProfile.data.copy(
                        image = response.data.profileImgUrl
                    )
                )
        }
    }

    /** The member's profile (with the picture from the preferences), once read; nothing when it can't be read. */
    val userProfile: Flow<UserProfile>
        get() = flow {
            val result = getUserProfile(includePreferences = true)
            // The getter builds a new cold flow on each access, so every collection repeats both
            // requests. On failure it completes without emitting.
            if (result is Success) emit(result.data)
        }
}

/*
 * Immutable screen state: the user profile, its loading state and whether the user is a guest.
 */
package app.di

import com.zenvevio.data.UserProfile

data class UserViewState(
    val userProfile: UserProfile? = null,
    val loading: LoadingState = LoadingState.INITIAL,
    val isGuestUser: Boolean? = false
)

package app.bridge

import com.zenvevio.data.UserProfile

/**
 * Represents a successful fetch result.
 *
 * @property user The user profile data fetched successfully.
 */
data class SuccessState(val user: UserProfile) : ScreenState()

package com.zenvevio.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvevio.auth.R

/**
 * The sign-in screen's navigation actions (safe-args style; the build runs no navigation plugin). Its one
 * action, as LoginFragment names it, is the tap on the "Forgot your password?" row: it opens the reset-link
 * screen (sendPasswordLinkFragment), whose "remember password" link comes back here by navigating up.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToGuestUserDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginFragment_to_guestUserDetailsFragment)
    }
}

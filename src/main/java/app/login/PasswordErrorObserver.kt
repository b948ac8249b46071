/*
 * Pipes passwordFlow into LoginStateCollector kind 1, which shows or hides the password error.
 */
package app.login

import com.zenvevio.auth.login.LoginFragment

class PasswordErrorObserver(private val loginFragment: LoginFragment) {
    suspend fun run() {
        loginFragment.getViewModel().passwordFlow.collect(
            LoginStateCollector(loginFragment, 1))
    }
}

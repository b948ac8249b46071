/*
 * Pipes loginFormState into LoginStateCollector kind 2, which enables or disables the submit
 * button.
 */
package app.login

import com.zenvevio.auth.login.LoginFragment

class ButtonEnabledObserver(private val loginFragment: LoginFragment) {
    suspend fun run() {
        loginFragment.getViewModel().loginFormState.collect(
            LoginStateCollector(loginFragment, 2))
    }
}

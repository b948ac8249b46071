/*
 * Pipes usernameFlow into LoginStateCollector kind 0, driving the email error display.
 */
package app.login

import com.zenvevio.auth.login.LoginFragment

class EmailErrorObserver(private val loginFragment: LoginFragment) {
    suspend fun run() {
        loginFragment.getViewModel().usernameFlow.collect(
            LoginStateCollector(loginFragment, 0))
    }
}

/*
 * Pipes loginState into LoginStateCollector kind 3, which hands each State to handleState.
 */
package app.login

import com.zenvevio.auth.login.LoginFragment

class LoginStateObserver(private val loginFragment: LoginFragment) {
    suspend fun run() {
        loginFragment.getViewModel().loginState.collect(
            LoginStateCollector(loginFragment, 3))
    }
}

/*
 * Feeds username text to LoginInputValidator with index 0, only after 700 ms pass without further
 * edits.
 */
package app.login

import com.zenvevio.auth.login.LoginViewModel
import kotlinx.coroutines.flow.debounce

/**
 * 用户名输入观察器：防抖 700ms 后同步到校验器。
 */
internal suspend fun LoginViewModel.collectUsernameInput() {
    usernameText.debounce(700L).collect(LoginInputValidator(this, 0))
}

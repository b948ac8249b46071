/*
 * Logs in with the current username and password text, records the license flag in analytics and
 * shared preferences, then either hands control to the billing wrapper or marks login successful.
 * An Error result only sets loginState to ERROR.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.result.Error
import app.result.Success
import com.zenvevio.auth.login.LoginViewModel
import com.zenvevio.data.State

/**
 * 提交登录请求：成功时保存许可证状态，无有效许可证则配置购买流程，否则标记成功；失败则进入错误态。
 *
 * @receiver [LoginViewModel] 登录视图模型。
 */
internal suspend fun LoginViewModel.performLogin() {
    when (val r = loginUseCase.login(usernameText.value, passwordText.value)) {
        is Success -> {
            LoginAnalyticsTask(this, r.data.hasActiveLicense, null).invoke(viewModelScope, null)
            // apply() writes asynchronously, so the stored flag may not be on disk when the branch
            // below runs.
            tracker.sharedPreferences.edit()
                .putBoolean("has_active_licence", r.data.hasActiveLicense)
                .apply()

            if (!r.data.hasActiveLicense) {
                // Without an active license, success is not signalled here; the view model is
                // registered with the billing wrapper instead.
                billingClientWrapper.apply {
                    purchaseListener = this@performLogin
                    scope = viewModelScope
                    responseHandler = preferences
                    setListener(this@performLogin)
                }
            } else {
                setLoading(true)
                loginState.value = State.SUCCESS
            }
        }

        is Error -> loginState.value = State.ERROR
    }
}

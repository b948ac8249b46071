package app.login

import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.zenvevio.auth.login.LoginViewModel
import com.zenvevio.data.State

/**
 * 提交登录请求：成功时保存许可证状态，无有效许可证则配置购买流程，否则标记成功；失败则进入错误态。
 *
 * @receiver [LoginViewModel] 登录视图模型。
 */
internal suspend fun LoginViewModel.performLogin() {
    when (val r = subscriptionRepository.login(usernameFlow.value, passwordState.value)) {
        is ApiResult.Success -> {
            tracker.sharedPreferences.edit()
                .putBoolean("has_active_licence", r.data.hasActiveLicense)
                .apply()

            if (!r.data.hasActiveLicense) {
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

        is ApiResult.Error -> loginState.value = State.ERROR
    }
}

package app.login

import app.result.ApiResult
import com.zenvevio.auth.login.LoginViewModel
import com.zenvevio.data.State
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest

/**
 * 提交购买凭证的协程。
 */
internal suspend fun LoginViewModel.sendPurchaseReceipt(
    request: PurchaseReceiptRequest,
) {
    when (settings.submitPurchaseReceipt(request)) {
        is ApiResult.Success -> {
            setLoading(true)
            loginState.value = State.SUCCESS
        }

        is ApiResult.Error -> {
            setLoading(false)
            loginState.value = State.SUCCESS
        }
    }
}

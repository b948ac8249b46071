/*
 * Submits a purchase receipt through settings and sets loginState to SUCCESS on both outcomes;
 * only the setLoading argument differs, true on Success and false on Error.
 */
package app.login

import app.result.Error
import app.result.Success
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
        is Success -> {
            setLoading(true)
            loginState.value = State.SUCCESS
        }

        is Error -> {
            setLoading(false)
            loginState.value = State.SUCCESS
        }
    }
}

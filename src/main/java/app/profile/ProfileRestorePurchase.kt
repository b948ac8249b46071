/*
 * Submits the given purchase receipt through the settings view model's data source and reports the
 * outcome in the view model's product state. The loading flag is set before the suspending submit
 * and cleared in both the Success and Error branches. Each branch then writes a new product state.
 */
package app.profile

import app.result.Error
import app.result.Success
import com.android.billingclient.api.BillingClient
import com.zenvevio.R
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest
import com.zenvevio.profile.ProfileSettingViewModel

class ProfileRestorePurchase(
    private val viewModel: ProfileSettingViewModel,
    private val receiptRequest: PurchaseReceiptRequest
) {
    
    suspend fun restore() {
        viewModel.loadingState.value = true
        when (viewModel.dataSource.submitPurchaseReceipt(request = receiptRequest)) {
            is Success -> {
                viewModel.loadingState.value = false
                // copy keeps every other product field and replaces only the error flag, the
                // billing response code and the message. On success these become false, OK and the
                // localized restore message.
                viewModel.productState.value = (
                    viewModel.productState.value.copy(
                        isError = false,
                        billingResultCode = BillingClient.BillingResponseCode.OK,
                        billingMessage = viewModel.appContext.resources.getString(R.string.restore_purchase_message)
                    )
                )
            }
            is Error -> {
                viewModel.loadingState.value = false
                viewModel.productState.value = (
                    viewModel.productState.value.copy(
                        isError = true,
                        billingResultCode = BillingClient.BillingResponseCode.ERROR,
                        billingMessage = "Restore Failed"
                    )
                )
            }
        }
    }
}

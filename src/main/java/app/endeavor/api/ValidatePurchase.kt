/*
 * Sends a purchase receipt for validation. The request is serialized to JSON with the shared Moshi
 * instance, Base64-encoded and wrapped in a PurchaseReceipt. The NetworkResponse is then mapped to
 * ApiResult: Success for a body, and Error with a message, optional code and cause for network,
 * server and unknown failures.
 */
package app.endeavor.api

import android.util.Base64
import app.result.ApiResult
import app.result.Error
import app.result.Success
import app.ui.util.JsonSupport
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.data.PurchaseReceipt
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest
import com.zenvevio.endeavor.data.response.PurchaseReceiptResponse

suspend fun validatePurchase(purchaseReceiptRequest: PurchaseReceiptRequest, repository: EndeavorRepository): ApiResult<PurchaseReceiptResponse> {
    // A serialization failure is caught and yields null, so the request still goes out with an
    // empty receipt string instead of throwing.
    val receiptJson = try {
        JsonSupport.moshi.adapter(PurchaseReceiptRequest::class.java).toJson(purchaseReceiptRequest)
    } catch (e: Exception) {
        null
    }
    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
    val receiptData = if (receiptJson != null) Base64.encodeToString(receiptJson.toByteArray(), 2) else ""
    val receipt = PurchaseReceipt(receiptData)
    return when (val response = repository.endeavorApi.validatePurchase(receipt)) {
        is NetworkResponse.Success -> {
            Success(response.body)
        }
        is NetworkResponse.NetworkError -> {
            val message = "Couldn't connect to server. Please check your network connection and try again"
            Error(message, null, response.error)
        }
        is NetworkResponse.ServerError -> {
            val message = "Something went wrong. Please try again"
            val code = response.body?.code
            Error(message, code, response.error)
        }
        is NetworkResponse.UnknownError -> {
            val message = "Something went wrong. Please try again"
            val code = response.code.toString()
            Error(message, code, response.error)
        }
    }
}

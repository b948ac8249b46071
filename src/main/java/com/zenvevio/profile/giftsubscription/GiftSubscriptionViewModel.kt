/*
 * Holds the gift form's input flows and a ViewState for the screen, and loads the monthly and
 * yearly subscription products through a BillingClient. Name and email are pairs of text and
 * optional error, and combining them keeps makeGiftEnabled up to date in state. On construction
 * the state is marked loading, the client is built and a coroutine connects it. Once connected,
 * product details are queried and stored with loading cleared. state and viewState are the same
 * flow, so a write through either is seen through both.
 */
package com.zenvevio.profile.giftsubscription

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.zenvevio.data.State
import com.zenvevio.data.SubscriptionType

import kotlinx.coroutines.CancellableContinuation
import playbilling.PlayBillingStandIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class GiftSubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Counts failed connection attempts; the check runs before the increment, so failures raise it
     * from 0 to 6 and the seventh failure stops retrying with the state left loading.
     */
    var retryCount = 0

    /**
     * First is the typed text, second an error message, where null means no error.
     */
    val name = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val nameAlias = name
    val senderName = MutableStateFlow("")
    val recipientEmail = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val recipientEmailAlias = recipientEmail
    val recipientName = MutableStateFlow("")

    val message = MutableStateFlow("")

    // Enabled only when both inputs are filled in and have no error
    private val _makeGiftButtonState =
        nameAlias.combine(recipientEmailAlias) { name, email ->
            name.first.isNotEmpty() && name.second == null && email.first.isNotEmpty() && email.second == null
        }
    val state = MutableStateFlow(ViewState())
    val viewState = state

    private lateinit var billingClient: BillingClient

    init {
        viewModelScope.launch {
            // Each emission replaces only makeGiftEnabled and copies the rest, so loading and
            // products set elsewhere are kept.
            _makeGiftButtonState.collect { enabled ->
                state.value = state.value.copy(makeGiftEnabled = enabled)
            }
        }

        viewState.value = viewState.value.copy(loading = true, state = State.LOADING)

        // Play's billing service is the stand-in (a Play account that has bought nothing).
        billingClient = PlayBillingStandIn(getApplication<Application>()) { _, _ -> }

        billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

        viewModelScope.launch {
            startBillingConnection()
        }
    }

    private suspend fun startBillingConnection(){
        // Suspends until the listener resumes with true for an OK setup or false for anything
        // else; if the coroutine is cancelled first, the connection is ended.
        val setupSuccess = suspendCancellableCoroutine<Boolean> { cont ->
            cont.invokeOnCancellation {
                billingClient.endConnection()
            }
            billingClient.startConnection(BillingClientCallback(cont, this))
        }

        if(!setupSuccess) {
            // If billing is not available, no op
            if(retryCount > 5) return
            retryCount++
            startBillingConnection()
            return
        }

        // Holds both the MONTHLY and YEARLY ids, queried together in one request as subscription
        // products.
        val monthlySubscription: List<QueryProductDetailsParams.Product> =
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("subs")
                    .setProductId(SubscriptionType.MONTHLY.subscription)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("subs")
                    .setProductId(SubscriptionType.YEARLY.subscription)
                    .build()
            )

        val queryProducts: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(monthlySubscription)
            .build()

        viewModelScope.launch {
            val productDetailsResult = billingClient.queryProductDetails(queryProducts)
            // A null product list becomes empty, so the screen always gets a list.
            state.value = state.value.copy(
                loading = false,
                products = productDetailsResult.productDetailsList.orEmpty()
            )
        }
    }

    /**
     * Adapts the callback-based connection listener to the suspended setup; the isActive checks
     * stop a second resume, since a continuation may be resumed only once and a disconnect can
     * arrive after setup.
     */
    class BillingClientCallback(
        private val continuation: CancellableContinuation<Boolean>,
        private val model: GiftSubscriptionViewModel
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (continuation.isActive)
                    continuation.resume(true)
            } else {
                if (continuation.isActive)
                    continuation.resume(false)
            }
        }


        override fun onBillingServiceDisconnected() {
            // A disconnect puts the screen back into loading; if setup had not finished, the wait
            // resumes with false and a retry follows.
            model.state.value = model.state.value.copy(loading = true, state = State.LOADING)
            if (continuation.isActive)
                continuation.resume(false)
        }
    }

    /**
     * What the gift screen shows: loading, the plans Play offers to give ([products]) and whether the gift can be
     * made.
     */
    data class ViewState(
        val loading: Boolean = false,
        val state: State = State.INITIAL,
        val products: List<ProductDetails> = emptyList(),
        val makeGiftEnabled: Boolean = false,
    )
}

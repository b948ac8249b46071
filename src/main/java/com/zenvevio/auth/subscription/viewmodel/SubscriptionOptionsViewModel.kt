/*
 * Drives the subscription screen by exposing the view state, the last billing error and a loading
 * flag as StateFlows, and by reacting to callbacks from the BillingManager it registers with on
 * construction. Loading starts true, and options arrive through onSubscriptionsLoaded, which
 * publishes them and ends loading. A picked row goes through selectSubscription and checkout goes
 * through launchBillingFlow. The result comes back in onPurchaseUpdated, which sends a receipt
 * through productsRepository on success. Failures end loading and record a response code in
 * errorState, and clearCache resets all three flows.
 */
package com.zenvevio.auth.subscription.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingEventListener
import app.billing.BillingManager
import app.billing.SubscriptionCallback
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.zenvevio.data.State
import com.zenvevio.data.Subscriptions
import auth.CredentialsManager
import app.data.VideoDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import receipt.toPurchaseReceiptRequest
import com.android.billingclient.api.BillingResult
import app.subscription.PurchaseState
import app.subscription.SubscriptionViewState
import com.iterable.iterableapi.IterableApi
import com.android.billingclient.api.BillingResult as BoundedCounter
import android.app.Activity

class SubscriptionOptionsViewModel(
    application: Application,
    private val productsRepository: VideoDataSource,
    responseHandler: VideoDataSource,
    private val userRepository: CredentialsManager,
    private val iterableApi: IterableApi,
    ipAddress: String,
    private val billingClientWrapper: BillingManager
) : ViewModel(), SubscriptionCallback, BillingEventListener {

    val uiState = MutableStateFlow(SubscriptionViewState())
    /**
     * This is the same object as uiState, not a read-only view; the same holds for errorStateFlow
     * and isLoadingFlow.
     */
    val stateFlow = uiState

    private val errorState = MutableStateFlow(PurchaseState())
    val errorStateFlow = errorState

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading

    /**
     * Holds the last list from onSubscriptionsLoaded. onPurchaseUpdated finds the bought option
     * here, so the list is empty until options load.
     */
    private var subscriptionOptions = listOf<Subscriptions>()
    private lateinit var purchase: Purchase
    private lateinit var subscriptions: Subscriptions

    /**
     * Loading is set before the manager is wired, so the screen shows it until options or an error
     * arrive. The manager gets this view model as both purchase listener and event listener, and
     * gets viewModelScope so its coroutines end when this view model is cleared.
     */
    init {
        isLoading.value = true
        billingClientWrapper.apply {
            purchaseListener = this@SubscriptionOptionsViewModel
            scope = viewModelScope
            this.responseHandler = responseHandler
            this.setListener(this@SubscriptionOptionsViewModel)
        }
    }

    private fun resetLoading() {
        isLoading.value = false
    }

    override fun onPurchaseUpdated(
        purchase: Purchase?,
        billingResult: BillingResult
    ) {
        // A null purchase only ends loading; no error is recorded.
        if (purchase != null) {
            this.purchase = purchase
            // The purchase's first product id must match a loaded option, or the !! throws. The
            // match replaces the option set by launchBillingFlow.
            subscriptions = subscriptionOptions.find { subscription ->
                subscription.productId == this.purchase.products.first()
            }!!
            // On OK, loading stays true while the receipt, built from the purchase and its option,
            // is sent in viewModelScope. Any other code ends loading and is copied into
            // errorState, which keeps its other fields.
            if(billingResult.responseCode == BillingResponseCode.OK) {
                isLoading.value = true
                val purchaseReceiptRequest = this.purchase.toPurchaseReceiptRequest(
                    subscriptions = subscriptions
                )
                viewModelScope.launch {
                    productsRepository.sendPurchaseReceipt(purchaseReceiptRequest)
                }
            } else {
                resetLoading()
                errorState.value =
                    errorState.value.copy(billingResponseCode = billingResult.responseCode)
            }
        } else {
            resetLoading()
        }
    }

    override fun onBillingSetupStarted() {
        isLoading.value = true
    }

    override fun onProductDetailsError(billingResult: BoundedCounter) {
        resetLoading()
        errorState.value =
            errorState.value.copy(billingResponseCode = billingResult.responseCode)
    }

    override fun onBillingIdle() {

    }

    override fun onPurchaseError(it: BoundedCounter) {
        resetLoading()
        errorState.value =
            errorState.value.copy(billingResponseCode = it.responseCode)
    }

    /**
     * The list is kept for purchase matching as well as shown. The state copy leaves title,
     * subtitle and selection as they were.
     */
    override fun onSubscriptionsLoaded(subscriptions: ArrayList<Subscriptions>) {
        subscriptionOptions = subscriptions
        uiState.value =
            uiState.value.copy(
                membershipOptionsList = subscriptions,
                viewState = State.SUCCESS
            )
        resetLoading()
    }

    /** Opens Play's purchase screen for the chosen subscription. */
    fun launchBillingFlow(activity: Activity, subscriptions: Subscriptions) {
        this.subscriptions = subscriptions
        isLoading.value = true
        billingClientWrapper.launchBillingFlow(activity, subscriptions)
    }

    /** Looks for the subscriptions the Play account already owns; each is verified and its receipt sent. */
    fun restorePurchases(activity: Activity) {
        isLoading.value = true
        billingClientWrapper.restorePurchases()
    }

    /** The screen is left: its options, errors and loading are forgotten and it stops listening to billing. */
    fun clearCache() {
        uiState.value = SubscriptionViewState()
        errorState.value = PurchaseState()
        resetLoading()
        // Only this instance is unhooked: if another listener has since been set on the manager,
        // it stays.
        if (billingClientWrapper.purchaseListener === this) {
            billingClientWrapper.purchaseListener = null
        }
    }

    /**
     * The option the member picked: it becomes the one the checkout buys, no option stays preselected (a
     * preselected row picks itself again when bound), and the heading is the picked plan's description, split at
     * "- " ("Annual - Best value" gives ["Annual ", "Best value"]; no description gives none).
     */
    fun selectSubscription(selected: Subscriptions) {
        val options = uiState.value.membershipOptionsList.map {
            it.copy(isAlreadySelected = false, isSelected = it.productId == selected.productId)
        }
        uiState.value = uiState.value.copy(
            membershipPackageHeading = options.firstOrNull { it.isSelected }?.description?.split("- ")?.filter { it.isNotBlank() } ?: listOf(),
            membershipOptionsList = options,
            subscriptions = selected,
        )
    }

    /** Loading the options failed (no licence with a Play product, or the licence request failed). */
    override fun onError(status: errors.ErrorStatus) {
        // Unlike the billing failures, this also sets isError.
        resetLoading()
        errorState.value = errorState.value.copy(billingResponseCode = status.code, isError = true)
    }
}

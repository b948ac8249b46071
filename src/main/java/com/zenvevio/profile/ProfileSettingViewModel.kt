/*
 * Holds the profile settings state and, for a signed-in member, receives the billing manager's
 * callbacks while a purchase is restored. Construction raises loading and launches
 * ProfileSettingLoader. When the member is logged in, this object becomes the manager's purchase
 * listener and callback, with viewModelScope as the manager's scope. Purchase and error callbacks
 * write loading and productState, which the fragment observes. An OK purchase is turned into a
 * receipt request and handed to ProfileRestorePurchase, matched against the list supplied earlier
 * by onSubscriptionsLoaded.
 */
package com.zenvevio.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingCallback
import app.billing.BillingManager
import app.billing.SubscriptionCallback
import com.android.billingclient.api.BillingResult as BillingResponse
import app.data.VideoDataSource
import auth.CredentialsManager
import app.profile.PurchasedProductState as ProfileSettingState
import app.profile.ProfileSettingLoader
import app.profile.ProfileSubscriptionCheck
import com.zenvevio.data.ProfileTitle
import receipt.toPurchaseReceiptRequest
import app.profile.ProfileRestorePurchase
import app.profile2.ScopeHolder
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.zenvevio.data.Subscriptions
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest
import io.sentry.zzdd
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import errors.BillingError as BoundedCounter

/**
 * Loads profile settings and, for a signed-in member, acts as the billing listener for restoring
 * purchases.
 */
class ProfileSettingViewModel @Inject constructor(
    val scopeHolder: ScopeHolder,
    private val multiHandler: zzdd,
    val application: Application,
    private val videoSource: VideoDataSource,
    val credentialsManager: CredentialsManager,
    val dataSource: VideoDataSource,
    val billingClientWrapper: BillingManager,
    private val fallbackSource: VideoDataSource
) : ViewModel(), SubscriptionCallback, BillingCallback {

    /**
     * Each billing outcome replaces this value through copy, so any field an outcome does not set
     * keeps its previous value.
     */
    val productState = MutableStateFlow(ProfileSettingState(null, false, 0, ""))
    val productStateFlow: StateFlow<ProfileSettingState> = productState
    private var subscriptionList: List<Subscriptions> = emptyList()
    val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading
    /**
     * This flow has no replay, so an emission reaches only the collectors that are active at that
     * moment.
     */
    private val restartEvents = MutableSharedFlow<Unit>()
    val restartFlow: SharedFlow<Unit> = restartEvents.asSharedFlow()
    private val subscriptionsState = MutableStateFlow(emptyList<Subscriptions>())
    val subscriptionsFlow: StateFlow<List<Subscriptions>> = subscriptionsState
    /**
     * Both fields are lateinit: reading either one before onPurchaseResult assigns it throws.
     */
    private lateinit var purchase: Purchase
    private lateinit var subscriptions: Subscriptions

    init {
        // Loading is raised before the loader is launched. The launched coroutine runs after
        // construction returns.
        loading.value = true
        fetchApi()

        // Billing callbacks (the restore's outcome) are registered for a signed-in member.
        if (credentialsManager.isLoggedIn()) {
            billingClientWrapper.purchaseListener = this
            billingClientWrapper.scope = viewModelScope
            // dataSource serves as the manager's response handler, while the other VideoDataSource
            // parameters are kept separately.
            billingClientWrapper.responseHandler = dataSource
            billingClientWrapper.setListener(this)
        }
    }

    private fun fetchApi() {
        viewModelScope.launch {
            ProfileSettingLoader(this@ProfileSettingViewModel).load()
        }
    }

    override fun onPurchaseResult(
        purchase: Purchase?,
        billingResult: BillingResponse
    ) {
        if (purchase != null) {
            this.purchase = purchase
            // The purchase is matched by its first product id. If products is empty, first()
            // throws. If no subscription matches, the !! throws, so onSubscriptionsLoaded must
            // already have delivered that product.
            subscriptions = subscriptionList.firstOrNull { s ->
                s.productId == this.purchase.products.first()
            }!!
            // Only an OK result starts the restore, and loading stays raised while the receipt is
            // sent.
            if (billingResult.responseCode == BillingResponseCode.OK) {
                loading.value = true
                val purchaseReceiptRequest: PurchaseReceiptRequest = this.purchase.toPurchaseReceiptRequest(subscriptions)
                viewModelScope.launch {
                    ProfileRestorePurchase(this@ProfileSettingViewModel, purchaseReceiptRequest).restore()
                }
            } else {
                // For any other code, loading ends and the code is stored with isError false, so
                // the fragment can tell it apart from real errors.
                loading.value = false
                productState.value = productState.value.copy(
                    isError = false,
                    billingResultCode = billingResult.responseCode
                )
            }
        } else {
            // A null purchase only clears loading, whatever the result code is.
            loading.value = false
        }
    }

    /** Every purchase outcome the billing manager reports ends here (SubscriptionCallback). */
    override fun onPurchaseUpdated(purchase: Purchase?, billingResult: BillingResponse) = onPurchaseResult(purchase, billingResult)

    override fun onLoading() {
        loading.value = true
    }

    /**
     * The error's code is stored with an empty message.
     */
    override fun onBillingError(error: BoundedCounter) {
        loading.value = false
        productState.value = productState.value.copy(
            isError = true,
            billingResultCode = error.code,
            billingMessage = ""
        )
    }

    /**
     * Network failures use code 400 with the request_timeout text. This matches what the
     * fragment's RESTORE branch writes when a licence is already active.
     */
    override fun onNetworkError() {
        loading.value = false
        productState.value = productState.value.copy(
            isError = true,
            billingResultCode = 400,
            billingMessage = application.resources.getString(R.string.request_timeout)
        )
    }

    /** A failed purchase flow or restore (the billing manager's error): loading ends, the error is shown. */
    override fun onError(error: BoundedCounter) {
        // Loading is cleared here, whereas calling onPurchaseError directly leaves loading
        // unchanged.
        loading.value = false
        onPurchaseError(error)
    }

    override fun onPurchaseError(error: BoundedCounter) {
        productState.value = productState.value.copy(
            isError = true,
            billingResultCode = error.code,
            billingMessage = ""
        )
    }

    override fun onSubscriptionsLoaded(subscriptions: ArrayList<Subscriptions>) {
        // The whole list is replaced, and onPurchaseResult searches it for the purchased product.
        subscriptionList = subscriptions
    }

    // The names the settings helpers (app.profile) read this view model by.

    /** The settings rows, once built. */
    val settingFlow = MutableStateFlow<List<ProfileTitle>>(emptyList())
    val stateFlow: StateFlow<List<ProfileTitle>> get() = settingFlow

    /** Whether signing out (removing this member's downloads) worked. */
    val subscriptionFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * These aliases return the same underlying flows. loadingState and settingState expose them as
     * mutable, so a write through either alias changes loadingFlow or productStateFlow.
     */
    val firstFlow: StateFlow<ProfileSettingState> get() = productStateFlow
    val secondFlow: StateFlow<Boolean> get() = loadingFlow
    val thirdFlow: SharedFlow<Boolean> get() = subscriptionFlow
    val loadingState: MutableStateFlow<Boolean> get() = loading
    val settingState: MutableStateFlow<ProfileSettingState> get() = productState
    val appContext: Application get() = application
    /**
     * videoDataSource returns fallbackSource, not the videoSource or dataSource constructor
     * parameters.
     */
    val videoDataSource: VideoDataSource get() = fallbackSource

    /** Signs out on this device: removes the downloads, then reports on subscriptionFlow. */
    suspend fun removeMembership() = ProfileSubscriptionCheck(this).check()
}

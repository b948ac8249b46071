package com.zenvevio.auth.login

import auth.CredentialsManager as Tracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingListener
import app.billing.BillingManager
import app.billing.SubscriptionCallback
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.zenvevio.data.State
import com.zenvevio.data.Subscriptions
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest
import app.data.LoginUseCase
import app.data.VideoDataSource
import errors.BillingError
import extractor.BillingConnectionCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.billing.BillingConnectionListener
import app.login.performLogin
import app.login.LoginViewModelLaunch
import receipt.PurchaseReceiptFactory
import com.android.billingclient.api.BillingResult as PurchaseResult
import com.iterable.iterableapi.IterableApi

/**
 * ViewModel for the login screen.
 * Holds the credential fields and the login state, and completes a pending
 * subscription purchase through the billing callbacks.
 */
class LoginViewModel (
    internal val loginUseCase: LoginUseCase,
    internal val preferences: VideoDataSource,
     internal val settings: VideoDataSource,
   val iterableApi: IterableApi,
    internal val billingClientWrapper: BillingManager,
    val ipAddress: String,
    val tracker: Tracker
) : ViewModel(), BillingListener, SubscriptionCallback, BillingConnectionListener {

    // Store the current purchase and available subscriptions
    private lateinit var purchase: Purchase
    /**
     * Replaced by each onProductsLoaded call. onPurchaseUpdated looks up the purchased product id
     * in this list.
     */
    private var availableSubscription: List<Subscriptions> = emptyList()

    // Input field states
    val username = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val usernameFlow: StateFlow<Pair<String, String?>> = username

    val usernameText = MutableStateFlow("")

    val password = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val passwordFlow: StateFlow<Pair<String, String?>> = password

    val passwordText = MutableStateFlow("")

    // Combines username and password into a single form state
    val loginFormState: Flow<Boolean> =
        combine(
            usernameFlow,
            passwordFlow
        ) { user, pass ->
            user.first.isNotBlank() && pass.first.isNotBlank()
        }

    // Tracks the overall login process state (initial, loading, success, error)
    private val _loginState = MutableStateFlow(State.INITIAL)
    /**
     * Every path that ends the flow sets SUCCESS, including failures, cancellations and a null
     * purchase, so SUCCESS means the flow has finished, not that a purchase went through.
     */
    val loginState: MutableStateFlow<State> = _loginState

    init {
        // Check if user is already logged in and redirect accordingly
        viewModelScope.launch {
            // launchLoginViewModel starts its own coroutine, so this one ends right after starting
            // it.
            launchLoginViewModel()
            LoginViewModelLaunch(this@LoginViewModel, null).invoke(this, null)
        }


    }

    /**
     * Called when a purchase has been updated
     * Handles different purchase states and validates the purchase receipt
     */
    override fun onPurchaseUpdated(purchase: Purchase?, billingResult: PurchaseResult) {
        // When there is no purchase, the flow ends without storing anything or contacting the
        // backend.
        if (purchase != null) {
            // Store the current purchase for later use
            this.purchase = purchase

            // Find the matching subscription product
            val purchasedSubscription = availableSubscription.firstOrNull {
                // A purchase is matched by its first product id only; any further products on it
                // are ignored.
                it.productId == this.purchase.products.first()
            }!!

            // Handle different purchase states
            when (billingResult.responseCode) {
                // OK is the only response code that leads to receipt verification. loginState is
                // set later, once verification returns.
                BillingResponseCode.OK -> {
                    // Create receipt data for validation
                    val purchaseReceiptData = PurchaseReceiptFactory.create(
                        this.purchase,
                        purchasedSubscription
                    )
                    // Validate the purchase receipt with our backend
                    viewModelScope.launch { launchPurchaseReceiptVerification(purchaseReceiptData) }
                }

                BillingResponseCode.ERROR -> {
                    // Nothing to do for a generic billing error
                }

                else -> {
                    // Handle other purchase states (cancelled, failed, etc.)
                    setLoading(false)
                    // Every code other than OK and ERROR, including a user cancel, ends the flow
                    // here without verification.
                    _loginState.value = State.SUCCESS
                }

            }
        } else {
            setLoading(false)
            // No purchase was returned
            _loginState.value = State.SUCCESS
        }
    }

    /**
     * Called when a purchase is started; nothing to do here
     */
    override fun onPurchaseStarted() {}

    /**
     * Called when a purchase has a certain action, but an error occur
     * and operation cannot be proceeded
     */
    override fun onPurchaseFailed(errorMessage: BillingError) {
        setLoading(false)
        // Billing failures also finish as SUCCESS, so the screen moves on instead of waiting.
        _loginState.value = State.SUCCESS
    }

    /**
     * Called when the available subscription products have been loaded
     */
    override fun onProductsLoaded(
        availableProducts: ArrayList<Subscriptions>
    ) {
        // Stored before the branch, so a later purchase update can resolve its product against
        // this list.
        this.availableSubscription = availableProducts
        if (availableProducts.isEmpty()) {//incase no subscription is available, consider the onboarding finished
            setLoading(false)
            _loginState.value = State.SUCCESS
        } else {
            // Connect to the billing client
            billingClientWrapper.startConnection(BillingConnectionCallback(1,billingClientWrapper))
        }
    }

    /**
     * Called when restoring purchases has finished
     */
    override fun onRestoreFinished() {
        setLoading(false)
        _loginState.value = State.SUCCESS
    }

    /**
     * Called when something fails during a query,
     * and operation cannot be proceeded
     */
    override fun onQueryFailed(errorMessage: BillingError) {
        setLoading(false)
        _loginState.value = State.SUCCESS
    }


    /**
     * Checks if a user is already logged in and either:
     * - Finishes the login if a user exists locally and is authorized
     * - Starts a subscription/billing flow
     */
    private fun launchLoginViewModel() {
        viewModelScope.launch {
            // Check if the user has already completed onboarding
            val user = preferences.getUser().first()
            // Both a non-empty uuid and a passing authorization check are needed to skip the phase
            // check below.
            if (user?.id?.isNotEmpty() == true && HeaderManager.checkAuthorization()) {
                setLoading(false)
                _loginState.value = State.SUCCESS
            } else {
                // Check the validity of the token if it has not already happened
                val userPhase =
                    preferences.getCurrentUserDetailsPhase().first()
                when (userPhase) {
                    UserDetailsSaved.NONE -> {
                        try {
                            // The token refresh must finish before the user details are fetched.
                            // The phase moves to PROFILE only when both succeed, so an exception
                            // leaves it at NONE.
                            preferences.launchRefreshUserToken()
                            // Token is valid, now retrieve user details
                            preferences.fetchUserDetails()
                            preferences.setCurrentUserPhase(UserDetailsSaved.PROFILE)
                            setLoading(false)
                            _loginState.value = State.SUCCESS
                        } catch (e: Exception) {
                            // Token refresh failed, user needs to login
                            setLoading(false)
                            _loginState.value = State.INITIAL
                        }
                    }

                    // The answer arrives through onProductsLoaded or onQueryFailed, which carry
                    // the flow on from here.
                    UserDetailsSaved.PROFILE -> {
                        // Start the subscription process for new users
                        billingClientWrapper.queryProducts(
                            productIds = PurchasePlans.listOfSubs,
                            productType = ProductType.SUBS,
                            callback = this@LoginViewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Updates the loading state
     */
    internal fun setLoading(isLoading: Boolean) {
        // The write runs in its own coroutine, so it may land after loginState has already
        // changed.
        viewModelScope.launch {
             preferences.setLoading(isLoading)
        }
    }

    /**
     * Verifies the purchase receipt with the backend and finishes the login
     */
    private suspend fun launchPurchaseReceiptVerification(receipt: PurchaseReceiptRequest) {

        // On success the phase is set to PROFILE before SUCCESS is published.
        this@LoginViewModel.settings
            .verifyPurchaseReceipt(receipt)
            .onSuccess {
                // Set the new user to know is signed in
                preferences.setCurrentUserPhase(UserDetailsSaved.PROFILE)
                // No longer loading
                setLoading(false)
                _loginState.value = State.SUCCESS
            }.onFailure {
                // A failed verification finishes as SUCCESS without changing the user phase.
                setLoading(false)
                _loginState.value = State.SUCCESS
            }


    }

    /**
     * The fields the screen's submit signs in with (trimmed); the submit click then starts the sign-in.
     */
    fun login(email: String, password: String) {
        usernameText.value = email
        passwordText.value = password
    }

    /** Signs in with the entered fields: POST login, then the licence check and, without a licence, the purchase path. */
    suspend fun login() = performLogin()

    /**
     * The billing manager is set up after a sign-in without an active licence: the subscription products are
     * queried, and their answer carries the purchase path on (onProductsLoaded / onQueryFailed).
     */
    override fun onBillingReady(billingManager: BillingManager) {
        billingManager.queryProducts(
            productIds = PurchasePlans.listOfSubs,
            productType = ProductType.SUBS,
            callback = this
        )
    }

}

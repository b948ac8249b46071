/*
 * Holds the subscription screen's state in one MutableStateFlow. The init block marks the state
 * visible, then starts loadLicenceResult in viewModelScope. currentState, licenceFlow and
 * licenceStateFlow all return that same flow.
 */
package com.zenvevio.profile.billingsubscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import billing.BillingSubscriptionState
import app.profile.billing.loadLicenceResult
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.zzdd
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BillingSubscriptionViewModel @Inject constructor(
    val dataSource: zzdd,
    private val credentialsManager: CredentialsManager,
) : ViewModel() {

    /**
     * The state starts with all three flags false, a null value and an empty string.
     */
    private val _subscriptionState = MutableStateFlow(BillingSubscriptionState(false, null, false, "", false))
     val currentState = _subscriptionState

    init {
        // Because this is set before the load starts, the first value any collector sees already
        // has isVisible set to true.
        _subscriptionState.value = _subscriptionState.value.copy(
            isVisible = true
        )
        // The load is cancelled if the view model is cleared first.
        viewModelScope.launch { loadLicenceResult(this@BillingSubscriptionViewModel) }
    }

    // The names the "My subscription" helpers (app.profile.billing) read this view model by.

    val licenceFlow: MutableStateFlow<BillingSubscriptionState> get() = _subscriptionState
    val licenceStateFlow: MutableStateFlow<BillingSubscriptionState> get() = _subscriptionState
    val repository: CredentialsManager get() = credentialsManager
}

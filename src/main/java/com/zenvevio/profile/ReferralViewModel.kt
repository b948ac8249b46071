package com.zenvevio.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.zzcg
import io.sentry.zzdd
import app.web.IterableApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.profile.ReferralLoadState
import app.profile.ReferralValidationCheck
import app.profile.ReferralViewModelObserver
import app.profile.ReferralViewState
import app.profile.model.ValidState

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val iterableApi: IterableApi,
    private val credentialsManager: CredentialsManager,
    private val errorReporter: zzcg
) : ViewModel() {

    /**
     * Starts as INITIAL with a null value and false.
     */
    private val _uiStateFlow = MutableStateFlow(
        ReferralViewState(ReferralLoadState.INITIAL, null, false)
    )
    val uiStateReadOnly = _uiStateFlow


    /**
     * All three inputs start as empty strings.
     */
    val firstInput = MutableStateFlow("")
    val secondInput = MutableStateFlow("")
    val thirdInput = MutableStateFlow("")

    /**
     * Each state starts as an empty string paired with idle.
     */
    private val _referralsState = MutableStateFlow(Pair("", ValidState.idle))
    private val referralsStateFlow = _referralsState
    private val _guestsState = MutableStateFlow(Pair("", ValidState.idle))
    private val guestsStateFlow = _guestsState
    private val _sharesState = MutableStateFlow(Pair("", ValidState.idle))
    private val sharesStateFlow = _sharesState

    /**
     * This must stay below the three flows it reads; properties initialize in order, and earlier
     * it would receive nulls.
     */
    val combinedState: zzdd = zzdd(
        arrayOf<Flow<*>>(referralsStateFlow, guestsStateFlow, sharesStateFlow),
        11,
        ReferralValidationCheck(4, 0, null)
    )

    /**
     * init runs after every property above, so the observer starts with all flows in place.
     */
    init {
        viewModelScope.launch(block = ReferralViewModelObserver(this, null))
    }


}

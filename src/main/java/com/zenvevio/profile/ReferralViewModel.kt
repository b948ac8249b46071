/*
 * Holds the referral screen's state as StateFlows: a view state, the three typed texts, and each
 * field's text paired with its InputState. combinedState runs the three pairs through
 * ReferralValidationCheck to get one Boolean. The init block starts three observer coroutines that
 * live as long as the view model. Many public getters return the same few private flows under
 * different names, so a write through any of those names changes the one shared flow. Sending the
 * invite is delegated to ReferralSubmitter.
 */
package com.zenvevio.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.CredentialsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.zzcg
import com.iterable.iterableapi.IterableApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.profile.ReferralLoadState
import app.profile.ReferralValidationCheck
import app.profile.FieldState
import app.profile.ReferralStateObserverOne
import app.profile.ReferralStateObserverThree
import app.profile.ReferralStateObserverTwo
import app.profile.ReferralViewState
import app.profile.model.InputState
import app.profile.model.ValidState
import app.profile.ReferralSubmitter

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val iterableApi: IterableApi,
    private val credentialsManager: CredentialsManager,
    private val errorReporter: zzcg
) : ViewModel() {

    /**
     * The screen starts in the INITIAL load state, with null and false as the other two values.
     */
    private val _uiStateFlow = MutableStateFlow(
        ReferralViewState(ReferralLoadState.INITIAL, null, false)
    )
    /**
     * This is the same MutableStateFlow object, so holders of uiStateReadOnly can also write the
     * screen state.
     */
    val uiStateReadOnly = _uiStateFlow


    /**
     * All three texts start empty; email, firstName and lastName return these same flows.
     */
    val firstInput = MutableStateFlow("")
    val secondInput = MutableStateFlow("")
    val thirdInput = MutableStateFlow("")

    /**
     * Each pair starts as an empty text with ValidState.idle. The three flows back the email,
     * first-name and last-name checks in that order.
     */
    private val _referralsState = MutableStateFlow<Pair<String, InputState>>(Pair("", ValidState.idle))
    private val referralsStateFlow = _referralsState
    private val _guestsState = MutableStateFlow<Pair<String, InputState>>(Pair("", ValidState.idle))
    private val guestsStateFlow = _guestsState
    private val _sharesState = MutableStateFlow<Pair<String, InputState>>(Pair("", ValidState.idle))
    private val sharesStateFlow = _sharesState

    /**
     * Every StateFlow always has a value, so combine emits straight away (three idle fields) and
     * again after any change. Each collector runs its own combine.
     */
    val combinedState: Flow<Boolean> = combine(
        referralsStateFlow, guestsStateFlow, sharesStateFlow,
    ) { email, first, last ->
        ReferralValidationCheck(0)(FieldState(email), FieldState(first), FieldState(last))
    }

    init {
        // Because the three observers are children of one launch, a failure in any one of them
        // cancels the other two. All three stop when viewModelScope is cancelled.
        viewModelScope.launch {
            launch { ReferralStateObserverOne(this@ReferralViewModel)() }
            launch { ReferralStateObserverTwo(this@ReferralViewModel)() }
            launch { ReferralStateObserverThree(this@ReferralViewModel)() }
        }
    }

    // The names the referral helpers (app.profile) read this view model by.

    /** The friend's e-mail, first and last name as typed (trimmed). */
    val email: MutableStateFlow<String> get() = firstInput
    val firstName: MutableStateFlow<String> get() = secondInput
    val lastName: MutableStateFlow<String> get() = thirdInput

    /** Each field's text with its check (idle, valid or invalid). */
    val emailState: MutableStateFlow<Pair<String, InputState>> get() = _referralsState
    /**
     * firstNameState and firstField both return _guestsState, and lastNameState and lastField both
     * return _sharesState.
     */
    val firstNameState: MutableStateFlow<Pair<String, InputState>> get() = _guestsState
    val lastNameState: MutableStateFlow<Pair<String, InputState>> get() = _sharesState
    /**
     * emailField and emailState are the same flow.
     */
    val emailField: MutableStateFlow<Pair<String, InputState>> get() = _referralsState
    val firstField: MutableStateFlow<Pair<String, InputState>> get() = _guestsState
    val lastField: MutableStateFlow<Pair<String, InputState>> get() = _sharesState

    /** What the screen collects: the three checks, whether sending is possible, and the sending. */
    val firstState: Flow<Pair<String, InputState>> get() = _referralsState
    val secondState: Flow<Pair<String, InputState>> get() = _guestsState
    val thirdState: Flow<Pair<String, InputState>> get() = _sharesState
    val fourthState: Flow<Boolean> get() = combinedState
    /**
     * fifthState and state both return _uiStateFlow, the same flow as uiStateReadOnly.
     */
    val fifthState: Flow<ReferralViewState> get() = _uiStateFlow
    val state: MutableStateFlow<ReferralViewState> get() = _uiStateFlow

    /**
     * The getter names differ from the fields they return: repository returns errorReporter and
     * analytics returns iterableApi.
     */
    val repository: zzcg get() = errorReporter
    val userData: CredentialsManager get() = credentialsManager
    val analytics: IterableApi get() = iterableApi

    /** Sends the invitation to the friend typed in. */
    suspend fun sendReferralInvite() = ReferralSubmitter(this)()
}

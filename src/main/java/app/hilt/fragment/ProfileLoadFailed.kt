package app.hilt.fragment

import android.util.Patterns
import androidx.core.view.isVisible
import app.auth.resendlink.ResendPasswordLinkViewState
import app.splash.ShowForceUpgradesScreenEvent
import app.splash.ShowKillSwitchScreenEvent
import com.zenvevio.splash.SplashFragment
import com.zenvevio.R
import com.zenvevio.auth.resetpass.ResetPasswordViewModel
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment
import extensions.makeSnackbar
import kotlinx.coroutines.flow.FlowCollector
import resetpassword.NextButtonState

/**
 * One collector for several screens' flows; kind picks the flow and owner is the screen or view model that
 * receives the values.
 */
class ProfileLoadFailed(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The reset-password email (debounced): a valid address enables the next button (clears the
            // error), anything else keeps the button in its initial state.
            7 -> with(owner as ResetPasswordViewModel) {
                val email = value as String
                uiState.value = Pair(email, if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) NextButtonState.ENABLED else NextButtonState.INITIAL)
            }
            10 -> with(owner as SendPasswordLinkViewModel) {
                val email = value as String
                state.value = Pair(email, if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) null else NextButtonState.INITIAL)
            }
            // The reset-link-sent screen's resend: the resend text is disabled while the request runs; an
            // error shows its message, a success says that the link was sent again.
            11 -> with(owner as ResendPasswordLinkFragment) {
                val state = value as ResendPasswordLinkViewState
                binding.messageText.isEnabled = !state.isLoading
                binding.primaryButton.root.isVisible = !state.isLoading
                val message = state.errorMessage
                if (message != null) {
                    binding.root.makeSnackbar(message)
                } else if (state.isSuccessful) {
                    binding.root.makeSnackbar(getString(R.string.reset_link_sent_again, emailAddress))
                } else {
                }
            }
            // The welcome screen's events: the kill switch or a forced update leave for the kill-switch screen
            // (with its message); anything else keeps the welcome screen.
            19 -> with(owner as SplashFragment) {
                when (value) {
                    is ShowKillSwitchScreenEvent -> launchKillSwitch(value.killSwitchMessage, null, true)
                    is ShowForceUpgradesScreenEvent -> launchKillSwitch(value.forceUpgradeMessage, null, false)
                    else -> {}
                }
            }
        }
    }
}

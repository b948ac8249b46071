/*
 * Renders registration state on the fragment: each Observe class collects one view model flow into
 * a collector built with its own code, and emit casts the value to the shape that code expects
 * before updating the binding. Codes 0 to 2 show field errors, 3 toggles the next button, 4
 * handles the request result, and any other code draws the password rules.
 */
package registration.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenvevio.auth.registration.RegistrationFragment
import com.zenvevio.data.PasswordValidationState
import app.profile.model.AnalyticsEventType
import app.profile.model.InvalidItem
import analytics.logEvent
import analytics.logEventWithType
import dagger.hilt.android.internal.managers.ViewComponentManager
import extensions.makeSnackbar
import extensions.setErrorBoxStroke
import androidx.navigation.fragment.NavHostFragment
import app.router.DeepLinkRouter
import kotlinx.coroutines.flow.FlowCollector

/** Applies emissions of the registration view model's flows to the fragment; [type] selects the flow. */
class RegistrationUiCollector(
    val fragment: RegistrationFragment,
    val type: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that does not match the shape for type makes the cast throw ClassCastException
        // out of collect.
        when (type) {
            0 -> {
                val state = value as Pair<*, *>
                // The pair holds the field text and its validity, and the error shows when the
                // second part equals a new InvalidItem, so this depends on InvalidItem's equals.
                val error = state.second == InvalidItem()
                fragment.binding.apply {
                    emailText.setErrorBoxStroke(error)
                    secondInclude.apply {
                        root.isVisible = error
                        // Blank text picks the first message and anything else picks the second;
                        // text made only of spaces, such as "  ", counts as blank.
                        textView.text = if ((state.first as CharSequence).isBlank()) fragment.getString(2131951849) else fragment.getString(2131951855)
                    }
                }
            }
            1 -> {
                val state = value as Pair<*, *>
                val error = state.second == InvalidItem()
                fragment.binding.apply {
                    nameText.setErrorBoxStroke(error)
                    thirdInclude.apply {
                        root.isVisible = error
                        textView.text = if ((state.first as CharSequence).isBlank()) fragment.getString(2131951852) else fragment.getString(2131951858)
                    }
                }
            }
            2 -> {
                val state = value as Pair<*, *>
                val error = state.second == InvalidItem()
                fragment.binding.apply {
                    verifyPasswordText.setErrorBoxStroke(error)
                    firstInclude.apply {
                        root.isVisible = error
                        textView.text = if ((state.first as CharSequence).isBlank()) fragment.getString(2131951847) else fragment.getString(2131951769)
                    }
                }
            }
            3 -> {
                val isEnabled = value as Boolean
                fragment.binding.btnNextStep.isEnabled = isEnabled
            }
            4 -> {
                val state = value as RegistrationViewState
                // Progress follows isLoading first, and the branches below hide it again once a
                // token or an error has arrived.
                fragment.setProgressVisible(state.isLoading)

                if (state.authTokenResponse != null) {
                    fragment.setProgressVisible(false)

                    // Each analytics call needs the context to be a FragmentContextWrapper, and a
                    // fragment with a null context skips the call.
                    fragment.context?.let {
                        val bundle = bundleOf("name" to fragment.viewModel.getFirstName(), "email" to fragment.viewModel.getEmail())
                        (it as ViewComponentManager.FragmentContextWrapper).logEvent(bundle)
                    }
                    fragment.context?.let {
                        (it as ViewComponentManager.FragmentContextWrapper).logEventWithType(AnalyticsEventType.SIGNUP, Bundle())
                    }

                    // Marks the user as no longer a guest; apply queues the write without
                    // blocking.
                    fragment.tracker.preferences.edit().putBoolean("is_guest", false).apply()

                    // throws if the router has not been injected
                    fragment.router
                    DeepLinkRouter.route(NavHostFragment.findNavController(fragment), "REGISTRATION")
                } else if (state.errorMessage != null) {
                    fragment.setProgressVisible(false)
                    // A CONFLICT code shows a fixed message instead of the server's text; with
                    // neither a token nor an error, only the progress state changes.
                    if (state.code == "CONFLICT") {
                        fragment.binding.root.makeSnackbar(fragment.getString(2131951643))
                    } else fragment.binding.root.makeSnackbar(state.errorMessage)
                }
            }
            else -> {
                val state = value as PasswordValidationState
                // An invalid state leaves the password stroke as it was and only a valid one
                // clears it, while the rules list is redrawn on every emission.
                if (state.isPasswordValid()) {
                    fragment.binding.passwordText.setErrorBoxStroke(false)
                }

                showPasswordRules(fragment.binding.passwordValidation, state)
            }
        }
    }
}

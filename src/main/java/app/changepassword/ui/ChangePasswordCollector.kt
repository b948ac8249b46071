/*
 * Renders the change-password screen from several flows through one collector class. The `kind`
 * number set at construction picks a branch, and that branch casts each value to the type it
 * expects. Each observe function pairs one flow with a fixed `kind`, so pairing a flow with the
 * wrong kind fails at the cast. Branches update binding views, show snackbars or navigate up. On
 * `SUCCESS`, the kind 6 branch also starts the password update in the view model scope. If that
 * update fails, it publishes a `PasswordUiState`, the type that the kind 0 branch renders.
 */
package app.changepassword.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.result.Error
import app.result.Success
import app.state.FragmentState
import app.util2.MiscUtils
import app.util2.makeSnackbar
import registration.ui.showPasswordRules
import com.zenvevio.R
import com.zenvevio.data.PasswordValidationState
import com.zenvevio.data.State
import com.zenvevio.profile.changepassword.ChangePasswordFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// kind selects which view model flow this collector renders
class ChangePasswordCollector(
    private val fragment: ChangePasswordFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Casts are unchecked, so a value of another type throws. Kinds 0 to 6 have their own branch,
     * and every other number falls into the `FragmentState` branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val model = value as PasswordUiState
                // The section shows only when `isContentVisible` is exactly true; false or null
                // hides it.
                fragment.binding.thirdSection.conMain.visibility =
                    if (value.isContentVisible == true) View.VISIBLE else View.GONE
                // Because of the explicit true and false comparisons, a null `isCompleted` does
                // nothing, and a null `isFailure` takes the failure branch.
                if (value.isCompleted == true) {
                    if (value.isFailure == false) {
                        MiscUtils.makeSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.password_successfully_reset),
                            backgroundColor = R.color.profile_green,
                            resLogo = R.drawable.ic_snackbar_check
                        )
                        // The snackbar is shown first, then the screen is popped.
                        fragment.findNavController().navigateUp()
                    } else {
                        MiscUtils.makeSnackbar(
                            fragment.binding.root,
                            model.message ?: ""
                        )
                    }
                }
            }

            1 -> {
                val model = value as Pair<*, *>
                val oldPasswordInputLayout = fragment.binding.oldPasswordInputLayout
                // Any non-null second element counts as an error, whatever its content; the first
                // element is not read here.
                val isError = model.second != null
                fragment.setBoxStrokeColorState(oldPasswordInputLayout, !isError)
                val secondSection = fragment.binding.secondSection
                secondSection.root.visibility = if (isError) View.VISIBLE else View.GONE
                // The text is set on every emission, even while the section is hidden.
                secondSection.textView.text =
                    fragment.getString(R.string.password_doesn_t_match_current_password)
            }

            2 -> {
                val model = value as Pair<*, *>
                fragment.binding.apply {
                    val newPasswordInputLayout = fragment.binding.newPasswordInputLayout
                    val isError = model.second != null
                    fragment.setBoxStrokeColorState(newPasswordInputLayout, !isError)
                    // Only this exact string swaps the rule list for the error label. Any other
                    // non-null second element keeps the rules visible and only marks the stroke as
                    // an error.
                    val arePasswordsMatching = model.second == "old and new password matches"
                    footer.validations.visibility =
                        if (arePasswordsMatching) View.GONE else View.VISIBLE
                    footer.errorLabel.apply {
                        visibility = if (arePasswordsMatching) View.VISIBLE else View.GONE
                        text = fragment
                            .getString(R.string.choose_a_new_password_that_is_different_than_your_current_password)
                    }
                }
            }

            3 -> {
                val model = value as PasswordValidationState
                // The stroke is only recolored when the rules pass. It is marked valid only if
                // confirm and new text are equal, and the rules are redrawn on every emission.
                if (model.isPasswordValid()) {
                    fragment.binding.newPasswordInputLayout.let {
                        fragment.setBoxStrokeColorState(
                            it,
                            fragment.viewModel.confirmPasswordText.value == fragment.viewModel.newPasswordText.value
                        )
                    }
                }
                showPasswordRules(fragment.binding.footer, model)
            }

            4 -> {
                val model = value as Pair<*, *>
                // Null means the confirm field is fine, so its error section is hidden.
                if (model.second == null) {
                    fragment.binding.confirmPasswordInputLayout.let {
                        fragment.setBoxStrokeColorState(it, true)
                    }
                    fragment.binding.firstSection.root.visibility = View.GONE
                } else {
                    fragment.binding.confirmPasswordInputLayout.let {
                        fragment.setBoxStrokeColorState(it, false)
                    }
                    fragment.binding.firstSection.apply {
                        root.visibility = View.VISIBLE
                        // Only this exact string gives the mismatch text. Any other non-null value
                        // shows the requirements text.
                        textView.text =
                            if (model.second == "new and confirm pass doesn't match")
                                fragment.getString(R.string.passwords_do_not_match)
                            else
                                fragment.getString(R.string.password_does_not_meet_password_requirements)
                    }
                }
            }

            5 -> {
                // The cast throws on null or on a non-Boolean value.
                fragment.binding.submitButton.isEnabled = value as Boolean
            }

            6 -> {
                // `LOADING` only shows the section; `SUCCESS` leaves it as it is.
                when (value as State) {
                    State.LOADING -> {
                        fragment.binding.thirdSection.conMain.visibility = View.VISIBLE
                    }

                    State.SUCCESS -> {
                        fragment.binding.apply {
                            val model = fragment.viewModel
                            // Runs in the view model's scope, not in this collection's coroutine,
                            // so cancelling this collection does not cancel the update.
                            model.viewModelScope.launch {
                                val result = model.changePasswordUseCase.repository
                                    .updatePassword(model.confirmPasswordText.value)
                                if (result is Success<*>) {
                                    // A result that is neither `Success` nor `Error` changes
                                    // nothing.
                                    model.updateState(false)
                                } else if (result is Error) {
                                    // Publishes the error text as a `PasswordUiState`, the type
                                    // rendered by the kind 0 branch.
                                    model.mutableButtonState.value =
                                        PasswordUiState(true, false, result.message, true)
                                }
                            }
                        }
                    }

                    State.ERROR -> {
                        // The section is hidden and a fixed message is shown, without any detail
                        // from the error.
                        fragment.binding.thirdSection.conMain.visibility = View.GONE
                        MiscUtils.makeSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.your_password_could_not_be_changed)
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                // Kind 7 values from the shared view model land here; the screen is popped only
                // when `addClassesClicked` is true.
                val model = value as FragmentState
                if (model.addClassesClicked)
                    fragment.findNavController().navigateUp()
            }
        }
    }
}

/*
 * Lets the member change a password through three fields, each of which writes its full text into
 * the matching input flow of ChangePasswordViewModel on every edit. The view model's combinedState
 * turns the submit button on and off. Its uiState shows or hides the loading panel, and on SUCCESS
 * it asks the activity-scoped RefreshSharedViewModel to start refreshing. When a field gains focus
 * it is remembered in passwordEditText so that submit can clear that focus first, and each focus
 * change recolors the field's box stroke before passing control to ChangePasswordFocusListener
 * with the field's index. Both collectors are tied to the view lifecycle.
 */
package com.zenvevio.profile.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.State
import com.zenvevio.profile.R
import com.zenvevio.profile.databinding.FragmentChangePasswordBinding
import extensions.setupPasswordField
import extensions.viewBinding
import app.hilt.fragment.HiltFragment
import app.changepassword.ui.ChangePasswordClickListener
import app.changepassword.ui.ChangePasswordFocusListener
import app.changepassword.ui.ChangePasswordLifecycleCollector
import kotlinx.coroutines.launch

class ChangePasswordFragment : HiltFragment(22) {
    val binding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::inflate)
    val viewModel by viewModels<ChangePasswordViewModel>()
    val sharedViewModel by activityViewModels<RefreshSharedViewModel>()
    /**
     * The field that most recently gained focus. It stays null until some field is focused and is
     * not cleared when focus leaves, so submit may clear focus on a field that no longer has it.
     */
    var passwordEditText: TextInputEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // A tap anywhere on the background closes the keyboard of the field being edited.
            container.setOnClickListener {
                hideKeyboard()
            }

            with(header) {
                label.text = resources.getString(R.string.change_password)
                firstIcon.setOnClickListener {
                    findNavController().navigateUp()
                }
            }

            // Changing the old password also re-checks the new one in the view model. For example,
            // old "abc" and new "abc" gives the new field the error "old and new password
            // matches", and the submit button turns off.
            oldPasswordEditText.addTextChangedListener {
                viewModel.oldPasswordInput.value = it.toString()
            }
            oldPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) passwordEditText = oldPasswordEditText
                // The stroke keeps its normal color while the field is focused or empty. It turns
                // to the error color only when a field that holds text loses focus, whether or not
                // that text is valid.
                if (oldPasswordEditText.text?.isEmpty() == true || hasFocus) {
                    setBoxStrokeColorState(oldPasswordLayout, true)
                } else {
                    setBoxStrokeColorState(oldPasswordLayout, false)
                }
                // A new listener is built on every focus change, with index 0 for this field, and
                // is called with a null view.
                ChangePasswordFocusListener(this@ChangePasswordFragment, oldPasswordEditText, binding, 0).onFocusChange(null, hasFocus)
            }

            newPasswordEditText.setupPasswordField()
            newPasswordEditText.addTextChangedListener {
                viewModel.newPasswordInput.value = it.toString()
            }
            newPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) passwordEditText = newPasswordEditText
                if (newPasswordEditText.text?.isEmpty() == true || hasFocus) {
                    setBoxStrokeColorState(newPasswordLayout, true)
                } else {
                    setBoxStrokeColorState(newPasswordLayout, false)
                }
                ChangePasswordFocusListener(this@ChangePasswordFragment, newPasswordEditText, binding, 1).onFocusChange(null, hasFocus)
            }

            confirmPasswordEditText.setupPasswordField()
            confirmPasswordEditText.addTextChangedListener {
                viewModel.confirmPasswordInput.value = it.toString()
            }
            confirmPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) passwordEditText = confirmPasswordEditText
                if (confirmPasswordEditText.text?.isEmpty() == true || hasFocus) {
                    setBoxStrokeColorState(confirmPasswordLayout, true)
                } else {
                    setBoxStrokeColorState(confirmPasswordLayout, false)
                }
                ChangePasswordFocusListener(this@ChangePasswordFragment, confirmPasswordEditText, binding, 2).onFocusChange(null, hasFocus)
            }

            // Clearing focus first runs that field's focus listener, so its stroke is recolored
            // before submitPassword sets uiState to LOADING.
            submitButton.setOnClickListener {
                passwordEditText?.clearFocus()
                viewModel.submitPassword(true)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                ChangePasswordLifecycleCollector(this@ChangePasswordFragment, Lifecycle.State.STARTED, this@ChangePasswordFragment).collect()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Both collections are cancelled when the view drops below STARTED and start again
                // on return, and each flow then re-delivers its current value.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // True only when all three fields have text and carry no error. For
                        // example, new "abc1" with confirm "abc" gives a mismatch error, so the
                        // button is off.
                        viewModel.combinedState.collect { isValid ->
                            submitButton.isEnabled = isValid
                        }
                    }

                    launch {
                        // ERROR and any other state fall into the else branch, which only hides
                        // the panel. This screen does not navigate away on SUCCESS.
                        viewModel.uiState.collect { state ->
                            when (state) {
                                State.INITIAL -> {
                                    showLoading(false)
                                }

                                State.LOADING -> {
                                    showLoading(true)
                                }

                                State.SUCCESS -> {
                                    showLoading(false)
                                    sharedViewModel.startRefreshing()
                                }

                                else -> {
                                    showLoading(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True picks the normal color and false the error color. Callers also pass true for an empty
     * field that is not focused, so the flag means "not in error" rather than focus.
     */
    fun setBoxStrokeColorState(textInputLayout: TextInputLayout, hasFocus: Boolean) {
        textInputLayout.setBoxStrokeColorStateList(
            requireContext().getColorStateList(
                if (hasFocus) R.color.input_box_bg else R.color.changePassError
            )
        )
    }

    /** The loading panel over the form. */
    private fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden panel takes up no space.
        binding.thirdSection.conMain.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Closes the keyboard of the field being edited, which then loses its focus. */
    private fun hideKeyboard() {
        // The background container is passed as the clicked view, with code 0.
        ChangePasswordClickListener(this, 0).onClick(binding.container)
    }
}

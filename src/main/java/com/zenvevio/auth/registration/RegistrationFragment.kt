package com.zenvevio.auth.registration

import auth.CredentialsManager as Tracker
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentRegistrationBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.addCustomInputFilter
import extensions.launchTextTask
import extensions.setDebouncedClickListener
import extensions.setDigitsOnly
import extensions.viewBinding
import registration.ui.PasswordFocusHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.NextStepListener
import app.router.DeepLinkRouter
import app.hilt.fragment.HiltFragment
import registration.ui.RegistrationBindingInflater
import registration.ui.RegistrationFragmentLauncher
import registration.ui.ClickableUrlSpan
import registration.ui.RegistrationCheckedListener
import registration.ui.RegistrationClickListener
import registration.ui.RegistrationEndIconSetter
import registration.ui.RegistrationFocusListener
import registration.ui.RegistrationTextWatcher

/**
 * Fragment that handles the sign-up form
 */
@AndroidEntryPoint
class RegistrationFragment : HiltFragment(9) {

    // Navigation router
    @Inject
    lateinit var router: DeepLinkRouter

    // Event tracker
    @Inject
    lateinit var tracker: Tracker

    var nameEditText: EditText? = null

    // View binding for the registration layout
    val binding by viewBinding(RegistrationBindingInflater.INFLATER)

    // Get the view model or create a new one in the current scope (ie: the fragment)
    val viewModel: RegistrationViewModel by viewModels()


    /**
     * Returns the root view of the registration layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Restores the values kept in the view model into the input fields.
     */
    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so these setText calls pass through the text watchers
        // attached there and re-run validation. Blank values are skipped so an empty model never
        // clears a field.
        if (viewModel.getEmail().isNotBlank()) {
            binding.emailText.editText?.apply {
                setText(viewModel.getEmail())
                // Puts the cursor at the end of the restored text.
                setSelection(this.length())
            }
        }
        if (viewModel.getFirstName().isNotBlank()) {
            binding.nameText.editText?.apply {
                setText(viewModel.getFirstName())
                setSelection(this.length())
            }
        }
        // There is no getter for the password, so the text is read straight from passwordState.
        if (viewModel.passwordState.value.first.isNotBlank()) {
            binding.passwordText.editText?.apply {
                setText(viewModel.passwordState.value.first)
                setSelection(this.length())
            }
        }
        if (viewModel.getConfirmPassword().isNotBlank()) {
            binding.verifyPasswordText.editText?.apply {
                setText(viewModel.getConfirmPassword())
                setSelection(this.length())
            }
        }

    }

    /**
     * Sets up the input fields, the listeners and the terms text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            MPHMainText.text = requireContext().getString(R.string.reg_text12)
            // Setup onClick listener for the password visibility toggle
            showPasswordImage.setOnClickListener(RegistrationClickListener(this@RegistrationFragment,0))

            // Setup onClick listener for the confirm password visibility toggle
            confirmShowPasswordImage.setOnClickListener(RegistrationClickListener(this@RegistrationFragment,1))

            // Configure the email input field
            emailText.editText?.apply {
                // Apply text styling with custom font
                launchTextTask()
                // Restrict input to email-friendly characters
                setDigitsOnly(getString(R.string.reg_text58))
                // Add text change listener to validate email as user types
                addTextChangedListener(RegistrationTextWatcher(this,this@RegistrationFragment,0))
                // Add focus change listener to manage field state and validation
                onFocusChangeListener = RegistrationFocusListener(this@RegistrationFragment, this,binding,0)

            }

            // Configure the first name input field
            nameText.editText?.apply {
                // Apply text styling with custom font
                launchTextTask()

                // Add text change listener to validate first name as user types
                addTextChangedListener(RegistrationTextWatcher(this,this@RegistrationFragment,1))
                // Add focus change listener to manage field state and validation
                onFocusChangeListener = RegistrationFocusListener(this@RegistrationFragment, this,binding,1)

            }

            // Configure the password input field
            passwordText.apply {
                // editText is nullable, so each apply block is skipped when the layout has none.
                editText?.apply {
                    // Apply text styling with custom font
                    launchTextTask()
                    // Configure the password to accept valid characters only
                    addCustomInputFilter()
                    // Add text change listener to validate password as user types
                    addTextChangedListener(RegistrationTextWatcher(this,this@RegistrationFragment,2))
                    // Set up focus change listener to manage password validation states
                    onFocusChangeListener = PasswordFocusHandler(
                        this@RegistrationFragment,
                        this
                    )
                }
            }

            // Configure the confirm password input field
            verifyPasswordText.editText?.apply {
                // Apply text styling with custom font
                launchTextTask()
                // Configure the password to accept valid characters only
                addCustomInputFilter()
                // Add text change listener to validate confirm password as user types
                addTextChangedListener(RegistrationTextWatcher(this,this@RegistrationFragment,3))
                // Add focus change listener to manage confirm password validation
                onFocusChangeListener = RegistrationFocusListener(this@RegistrationFragment, this,binding,2)

            }
            // Set up end icon change listener for password visibility
            passwordText.addOnEndIconChangedListener(RegistrationEndIconSetter(this@RegistrationFragment))

            // Setup click listener for the next step button
            btnNextStep.setDebouncedClickListener(NextStepListener(15,this@RegistrationFragment))

            // The same listener class serves three views here and tells them apart by the number:
            // 0 for the password toggle, 1 for the confirm toggle, 2 for the login text.
            loginText.setOnClickListener(RegistrationClickListener(this@RegistrationFragment,2))

            // Rebuilds the terms text so that each URLSpan is swapped for a ClickableUrlSpan over
            // the same range.
            signupTerms.tvCheckbox.let { disclaimerText ->
                // Access the URL spans in the text
                val disclaimerSpannableStr = SpannableStringBuilder.valueOf(
                    disclaimerText.text
                )
                // Iterate through each URL span in the text
                val spans = disclaimerSpannableStr.getSpans(
                    0,
                    disclaimerSpannableStr.length,
                    URLSpan::class.java
                )
                // Replace each URL span with a clickable span
                for (span in spans) {
                    // Start and end must be read before removeSpan, because afterwards both return
                    // -1.
                    val start = disclaimerSpannableStr.getSpanStart(span)
                    val end = disclaimerSpannableStr.getSpanEnd(span)
                    // The original span and its range are passed along, so the new span can act on
                    // the link it replaces.
                    val clickableSpan = ClickableUrlSpan(
                        start,
                        end,
                        span,
                        disclaimerText,
                        this@RegistrationFragment,
                        0
                    )
                    // Apply the clickable span to the text spannable
                    disclaimerSpannableStr.setSpan(
                        clickableSpan, start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Removed so that the URLSpan no longer handles taps on that range.
                    disclaimerSpannableStr.removeSpan(span)
                }

                // BufferType.SPANNABLE keeps the spans on the text that is set.
                disclaimerText.setText(disclaimerSpannableStr, TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod, taps are not delivered to ClickableSpans.
                disclaimerText.movementMethod = LinkMovementMethod.getInstance()

            }

            signupTerms.let { fifthInclude ->
                val termsCheckboxListener = RegistrationCheckedListener(0,this@RegistrationFragment)
                // Number 0 marks the terms checkbox for the shared listener. Number 1 below marks
                // marketing.
                fifthInclude.checkBox.setOnCheckedChangeListener(termsCheckboxListener)

            }
            signUpMarketing.let { fourthInclude ->
                // Set the text for the marketing opt-in checkbox
                fourthInclude.tvCheckbox.text = getString(R.string.marketing_opt_in)

                // Set up OnCheckedChangeListener for the checkbox
                val marketingOptInListener = RegistrationCheckedListener(1,this@RegistrationFragment)
                fourthInclude.checkBox.setOnCheckedChangeListener(marketingOptInListener)
            }
            // Runs in the view's scope, so it is cancelled when the view is destroyed.
            // repeatOnLifecycle stops collection below STARTED and restarts it on return.
            this@RegistrationFragment.viewLifecycleOwner.lifecycleScope.launch {
                this@RegistrationFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    RegistrationFragmentLauncher(this@RegistrationFragment, null).invoke(this, null)
                    // The button only reflects validity. The form itself is built in
                    // RegistrationViewModel.validationFlow.
                    viewModel.formModelFlow.collect { state ->
                        btnNextStep.isEnabled = state.isFormValid
                    }
                }

            }
        }
    }

    fun setProgressVisible(visible: Boolean) = with(binding.sixthInclude) {
        // sixthInclude is the progress overlay; only its root visibility changes.
        root.isVisible = visible
    }

}

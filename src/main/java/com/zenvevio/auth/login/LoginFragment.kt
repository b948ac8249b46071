/*
 * Drives the login screen. onViewCreated wires the email and password fields, the submit button,
 * the guest and registration links and the toolbar, and starts a coroutine tied to the STARTED
 * lifecycle. handleState turns each login State into UI: it shows an included view while loading
 * and a snackbar on error. On success it stores the guest flag, display name and email and logs
 * the login. It then either returns to the previous screen with a refresh signal, or opens the
 * main activity and finishes this one.
 */
package com.zenvevio.auth.login

import app.json2.AnalyticsLogger
import app.hilt.fragment.HiltFragment
import auth.CredentialsManager
import app.router.DeepLinkRouter
import app.profile.model.EventBus
import app.profile.model.ViewEvent
import app.login.LoginBindingInflater
import app.login.LoginClickListener
import app.login.LoginFocusListener
import app.login.LoginLaunchCoroutine
import app.login.LoginTextWatcher
import app.state.FragmentState
import extensions.makeSnackbar
import extensions.setDebouncedClickListener
import extensions.viewBinding
import tracking.NetworkUtils
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentLoginBinding
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.State
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : HiltFragment(8) {
    /**
     * Both lateinit fields must be set before onViewCreated or handleState touch them, or the
     * access throws.
     */
    lateinit var credentialsManager: CredentialsManager
    lateinit var tracker: DeepLinkRouter
    var emailInput: TextInputEditText? = null
    val binding: FragmentLoginBinding by viewBinding(LoginBindingInflater.BINDING_INFLATER)
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * This view model is scoped to the activity, so updates made here reach other fragments of the
     * same activity.
     */
    private val refreshViewModel: RefreshSharedViewModel by activityViewModels()

    internal suspend fun handleState(state: State) {
        when (state) {
            // LOADING only shows the included view; SUCCESS and ERROR hide it again.
            State.LOADING -> {
                binding.thirdInclude.root.visibility = View.VISIBLE
            }

            State.SUCCESS -> {
                // This is read before the preference writes below, and it decides which of the two
                // exits follows.
                val isNavigateToMfa = credentialsManager.requiresProfileLoad()
                credentialsManager.sharedPreferences.edit().putBoolean("is_guest", false).apply()
                context?.let { context ->
                    val loginBundle = Bundle()
                    val emailId = credentialsManager.getCredentials()?.emailId
                    // substringBefore returns the whole string when there is no @. The same
                    // formatted value also becomes the stored display name.
                    loginBundle.putString("name", AnalyticsLogger.formatName(emailId?.substringBefore("@")))
                    loginBundle.putString("email", emailId)
                    val displayName = AnalyticsLogger.formatName(emailId?.substringBefore("@"))
                    credentialsManager.setDisplayName(displayName.orEmpty())
                    credentialsManager.sharedPreferences.edit().putString("email_id", emailId.orEmpty()).apply()
                    // The cast expects Hilt's fragment context wrapper and throws
                    // ClassCastException for any other context.
                    NetworkUtils.trackLogin(context as ViewComponentManager.FragmentContextWrapper, loginBundle)
                }
                binding.thirdInclude.root.visibility = View.GONE
                // This exit stays in the current activity: it navigates back and flags the shared
                // refresh state instead of starting a new screen.
                if (isNavigateToMfa) {
                    EventBus.events.emit(ViewEvent.LOAD_HEADER)
                    refreshViewModel.state.update { FragmentState.copy(it, true, true, false, 4) }
                    findNavController().navigateUp()
                } else {
                    // The implicit action is limited to this app's package, so no other app can
                    // receive it. Finishing afterwards means Back does not return to login.
                    val mainIntent = Intent("com.zenvevio.main.open")
                        .setPackage(requireContext().packageName)
                        .apply {
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("isFromLogin", true)
                        }
                    requireActivity().startActivity(mainIntent)
                    requireActivity().finish()
                }
            }

            State.ERROR -> {
                binding.thirdInclude.root.visibility = View.GONE
                binding.root.makeSnackbar(getString(R.string.network_error_notification))
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.container.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToGuestUserDetailsFragment())
        }
        binding.root.setOnClickListener(LoginClickListener(this, 0))

        // The space is appended before start is measured, so only the create_account text is
        // underlined.
        val fullText = SpannableStringBuilder()
            .append(getString(R.string.create_account_full_text))
            .append(" ")

        val underlineSpan = UnderlineSpan()

        val start = fullText.length
        fullText.append(getString(R.string.create_account))
        val end = fullText.length

        // INCLUSIVE_EXCLUSIVE extends the underline to text inserted at start, but not to text
        // inserted at end.
        fullText.setSpan(underlineSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.errorText.text = fullText
        binding.errorText.setDebouncedClickListener {
            tracker.openRegistration(findNavController())
        }

        // Any edit clears a previously shown error on the field.
        binding.emailInput.doAfterTextChanged { binding.emailInput.error = null }
        binding.emailInput.addTextChangedListener(LoginTextWatcher(this, 0))
        // emailInput keeps the field that has focus; losing focus shows the field's error.
        binding.emailInput.onFocusChangeListener = LoginFocusListener(this, binding.emailInput, binding, 0)

        binding.inputField.doAfterTextChanged { binding.inputField.error = null }
        binding.inputField.addTextChangedListener(LoginTextWatcher(this, 1))
        binding.inputField.onFocusChangeListener = LoginFocusListener(this, binding.inputField, binding, 1)

        binding.submitButton.setOnClickListener {
            // Both values are trimmed before login, so surrounding spaces never reach the view
            // model.
            val emailId = binding.emailInput.text.toString().trim()
            val pwd = binding.inputField.text.toString().trim()
            loginViewModel.login(emailId, pwd)
            // This runs after login has been requested.
            LoginClickListener(this, 1).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED and is cancelled when it drops
            // below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                LoginLaunchCoroutine(this@LoginFragment, null).invoke(this, null)
            }
        }

        // Back button
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Returns the fragment-scoped instance created by viewModels().
     */
    fun getViewModel(): LoginViewModel = loginViewModel
}

/*
 * Builds the referral screen from a view binding and hands its events to helper classes in
 * app.profile. onViewCreated wires four click targets, three text inputs (each with a text watcher
 * and a focus listener), and the links in the description text. It then enables or disables the
 * inputs depending on login state and starts a coroutine that collects the view model's state. The
 * helpers reach the fragment, its view model and the credentials manager through the public
 * members at the bottom of the class.
 */
package com.zenvevio.profile

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.hilt.fragment.HiltFragment
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import auth.CredentialsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter as AppNavigator
import app.profile.DialogSendInviteInflater
import app.profile.FragmentReferralInflater
import app.profile.ReferralClickListener
import app.profile.ReferralCollectCoroutine
import app.profile.ReferralFocusListener
import app.profile.ReferralInputWatcher
import registration.ui.ClickableUrlSpan
import app.router.DeepLinkRouter
import extensions.configureInput
import extensions.setDigitsOnly
import extensions.viewBinding

@AndroidEntryPoint
class ReferralFragment : HiltFragment(20) {

    /**
     * onCreateView returns this binding's root, so every view touched in onViewCreated belongs to
     * it.
     */
    val binding by viewBinding(FragmentReferralInflater)
    val dialogBinding by viewBinding(DialogSendInviteInflater)
    val viewModel by viewModels<ReferralViewModel>()

    var focusedEditText: EditText? = null

    /**
     * AppNavigator is an import alias of DeepLinkRouter, so router and eventTracker are requested
     * with the same type.
     */
    @Inject
    lateinit var router: AppNavigator
    @Inject
    lateinit var eventTracker: DeepLinkRouter
    @Inject
    lateinit var credentialsManager: CredentialsManager

    /**
     * The inflater and container are not used; the view comes from the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Inside with(binding), this is the binding, so the fragment has to be named as
     * this@ReferralFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        // One listener class serves all four views, and the index passed with the fragment (0 to
        // 3) tells the instances apart.
        icon.setOnClickListener(ReferralClickListener(this@ReferralFragment, 0))
        secondRow.setOnClickListener(ReferralClickListener(this@ReferralFragment, 1))
        secondaryButton.setOnClickListener(ReferralClickListener(this@ReferralFragment, 2))
        primaryButton.setOnClickListener(ReferralClickListener(this@ReferralFragment, 3))

        // The safe call skips all setup if the layout has no edit text.
        firstLayout.editText?.apply {
            configureInput()
            // Only characters listed in the digitsEmail string can be typed into this first input;
            // the other two inputs have no such filter.
            setDigitsOnly(getString(R.string.digitsEmail))
            // The watcher indexes (2, 0, 1 for the first, second and third input) do not follow
            // the focus-listener indexes (0, 1, 2), so the two numbering schemes are not
            // interchangeable.
            addTextChangedListener(ReferralInputWatcher(this, this@ReferralFragment, 2))
            onFocusChangeListener = ReferralFocusListener(this@ReferralFragment, this, binding, 0)
        }

        secondLayout.editText?.apply {
            configureInput()
            addTextChangedListener(ReferralInputWatcher(this, this@ReferralFragment, 0))
            onFocusChangeListener = ReferralFocusListener(this@ReferralFragment, this, binding, 1)
        }

        thirdLayout.editText?.apply {
            configureInput()
            addTextChangedListener(ReferralInputWatcher(this, this@ReferralFragment, 1))
            onFocusChangeListener = ReferralFocusListener(this@ReferralFragment, this, binding, 2)
        }

        // Replace the plain URL spans of the description with spans handled by this fragment
        tvReferralDesc.apply {
            // valueOf returns the text itself if it is already a SpannableStringBuilder and makes
            // a copy otherwise, so the edits below work on a mutable copy.
            val spanBuilder = SpannableStringBuilder.valueOf(text)
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            for (span in spanBuilder.getSpans(0, spanBuilder.length, URLSpan::class.java)) {
                spanBuilder.apply {
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    // The new span gets the old span's start and end, and it also receives the old
                    // span. With INCLUSIVE_EXCLUSIVE, text inserted at the start falls inside the
                    // span and text inserted at the end does not.
                    setSpan(
                        ClickableUrlSpan(start, end, span, tvReferralDesc, this@ReferralFragment, 1),
                        start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    removeSpan(span)
                }
            }
            // Without LinkMovementMethod, touches on the text are not routed to its clickable
            // spans.
            setText(spanBuilder, TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Guests see the guest section and cannot edit the inputs or send
        clGuest.isVisible = !credentialsManager.isLoggedIn()
        // isLoggedIn is called again for each view. primaryButton is left enabled for guests as
        // well.
        secondLayout.editText?.isEnabled = credentialsManager.isLoggedIn()
        thirdLayout.editText?.isEnabled = credentialsManager.isLoggedIn()
        firstLayout.editText?.isEnabled = credentialsManager.isLoggedIn()
        secondaryButton.isEnabled = credentialsManager.isLoggedIn()

        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and cannot outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = { this@ReferralFragment.ReferralCollectCoroutine(Lifecycle.State.STARTED, this@ReferralFragment) }
        )
    }

    // The names the referral helpers (app.profile) reach this fragment by.

    /** The "invitation sent" dialog, once shown. */
    var sendInviteDialog: AlertDialog? = null

    fun viewModel(): ReferralViewModel = viewModel

    /** Whether the member's subscription is active (the guest action's paywall reason). */
    val subscriptionInfo: CredentialsManager get() = credentialsManager
}

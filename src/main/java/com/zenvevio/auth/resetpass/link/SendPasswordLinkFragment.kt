/*
 * Shows the send-password-link form: an email field, a submit button, a label with links and a
 * back toolbar. Typing pushes text into the view model's email flow, and the view model debounces
 * it before it reaches the form state. Submitting re-sends the current text, then hands the click
 * to SendPasswordLinkClickListener. While the view is at least STARTED, collectUiState runs two
 * collectors that feed the view model's flows back into the widgets. Leaving STARTED cancels them,
 * and the next start runs them again.
 */
package com.zenvevio.auth.resetpass.link

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentSendPasswordLinkBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import auth.passwordlink.ClickableUrlSpan
import auth.passwordlink.EmailFocusListener
import auth.passwordlink.FragmentSendPasswordLinkBindingInflater
import auth.passwordlink.SendPasswordLinkClickListener
import auth.passwordlink.collectEmailErrorsSuspend
import auth.passwordlink.collectFormStateSuspend
import app.hilt.fragment.HiltFragment
import extensions.setDigitsOnly
import extensions.viewBinding
import kotlinx.coroutines.coroutineScope

@AndroidEntryPoint
class SendPasswordLinkFragment : HiltFragment(11) {
  /**
   * The binding is created by the viewBinding delegate, so onCreateView only returns its root.
   */
  val binding by viewBinding(FragmentSendPasswordLinkBindingInflater)
  val viewModel: SendPasswordLinkViewModel by viewModels()
  var emailInput: TextInputEditText? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.apply {

      // Tapping the empty area around the form takes focus off the field, which fires the focus
      // listener set below.
      container.setOnClickListener {
        inputField.clearFocus()
      }

      inputField.apply {
        setDigitsOnly(getString(R.string.email_edittext_characters))
        addTextChangedListener {
          // MutableStateFlow.tryEmit always succeeds, and a value equal to the current one is
          // dropped.
          viewModel.email.tryEmit(it.toString())
        }
        onFocusChangeListener = EmailFocusListener(this@SendPasswordLinkFragment, this, binding)
      }
      submitButton.setOnClickListener {
        // Pushes the field's current text before the click is handled, so the flow holds it even
        // if no text-change event came in.
        viewModel.email.tryEmit(inputField.text.toString())
        SendPasswordLinkClickListener(this@SendPasswordLinkFragment, 2).onClick(it)
      }

      rememberPasswordLabel.apply {
        val text = text
        val spannable = SpannableStringBuilder.valueOf(text)
        // Each URLSpan already in the label is swapped for a ClickableUrlSpan over the same start
        // and end, and the original is then removed so only the new span covers that range. An
        // INCLUSIVE_EXCLUSIVE span grows with text inserted at its start but not at its end.
        for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
          val start = spannable.getSpanStart(urlSpan)
          val end = spannable.getSpanEnd(urlSpan)
          spannable.setSpan(
            ClickableUrlSpan(
              start,
              end,
              urlSpan,
              this,
              this@SendPasswordLinkFragment
            ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          spannable.removeSpan(urlSpan)
        }
        // The text is set as SPANNABLE so the new spans are kept.
        setText(spannable, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod passes taps on the text to its clickable spans; without it the links
        // would not react.
        movementMethod = LinkMovementMethod.getInstance()
      }
      viewLifecycleOwner.lifecycleScope.launch {
        // The block starts each time the view reaches STARTED and is cancelled when it stops.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          collectUiState()
        }
      }
      toolbar.setNavigationOnClickListener {
        // Back in the toolbar pops this screen off the parent's back stack.
        parentFragmentManager.popBackStack()
      }
    }
  }

  /** The email field's check (error, submit enabled) and the submit's loading, error and success. */
  suspend fun collectUiState() = coroutineScope {
    // coroutineScope returns only when both child collectors end, and cancelling it cancels both.
    launch { collectEmailErrorsSuspend() }
    launch { collectFormStateSuspend() }
  }
}

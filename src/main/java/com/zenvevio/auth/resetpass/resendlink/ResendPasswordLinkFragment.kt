/*
 * Shows the resend-password-link screen for the email passed in the navigation arguments. The
 * email is read in onCreate, so it is ready before the view exists. Three views share one listener
 * class, with a separate instance for each, told apart by the number passed in. The toolbar pops
 * the screen. While the view is at least STARTED, ResendLinkObserverCoroutine runs with this
 * fragment. It is cancelled when the view stops and run again on the next start.
 */
package com.zenvevio.auth.resetpass.resendlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.zenvevio.auth.databinding.FragmentResendPasswordLinkBinding
import dagger.hilt.android.AndroidEntryPoint
import app.router.DeepLinkRouter
import app.auth.resendlink.FragmentBindingInflater
import app.auth.resendlink.ResendLinkClickListener
import app.auth.resendlink.ResendLinkObserverCoroutine
import app.hilt.fragment.HiltFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import resendpasswordlink.ResendPasswordLinkFragmentArgs
import extensions.viewBinding

@AndroidEntryPoint
class ResendPasswordLinkFragment : HiltFragment(12) {
  /**
   * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var emailAddress: String
  @Inject
  lateinit var router: DeepLinkRouter
  val viewModel: ResendPasswordLinkViewModel by viewModels()
  /**
   * navArgs reads the fragment's arguments bundle on first access, so it needs the arguments to be
   * present by onCreate.
   */
  private val args: ResendPasswordLinkFragmentArgs by navArgs()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    emailAddress = args.email
  }

  val binding by viewBinding(FragmentBindingInflater)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.apply {
      // Numbers 0, 1 and 2 go to the message text, the primary button's root and the action
      // button, in that order.
      messageText.setOnClickListener(ResendLinkClickListener(this@ResendPasswordLinkFragment, 0))

      primaryButton.root.setOnClickListener(ResendLinkClickListener(this@ResendPasswordLinkFragment, 1))

      actionButton.setOnClickListener(ResendLinkClickListener(this@ResendPasswordLinkFragment, 2))

      toolbar.setNavigationOnClickListener {
        parentFragmentManager.popBackStack()
      }

      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          ResendLinkObserverCoroutine(this@ResendPasswordLinkFragment)
        }
      }
    }
  }
}

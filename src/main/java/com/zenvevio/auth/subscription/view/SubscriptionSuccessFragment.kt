/*
 * Shows the screen after a subscription succeeds, whose single action button opens the main screen
 * and finishes the current activity. A back callback registered against the view lifecycle
 * swallows back presses for as long as the view exists, so the action button is the only way out.
 */
package com.zenvevio.auth.subscription.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.hilt.fragment.HiltFragment
import app.subscription.options.FragmentSubscriptionSuccessBindingInflater
import com.zenvevio.auth.databinding.FragmentSubscriptionSuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.viewBinding

@AndroidEntryPoint
class SubscriptionSuccessFragment :
  HiltFragment(17) {

  private val binding by viewBinding(FragmentSubscriptionSuccessBindingInflater)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.apply {
      actionButton.setOnClickListener {
        openMainAndFinish()
      }

      // An enabled callback takes the press away from default handling. Binding it to
      // viewLifecycleOwner removes it when the view is destroyed.
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        // Back presses are ignored on this screen.
      }
    }
  }

  /**
   * The implicit intent is limited to this app's package, and the activity then finishes so the
   * user cannot return to it.
   */
  fun openMainAndFinish() {
    requireActivity().startActivity(
      Intent("com.example.main.open").setPackage(requireContext().packageName)
    )
    requireActivity().finish()
  }
}

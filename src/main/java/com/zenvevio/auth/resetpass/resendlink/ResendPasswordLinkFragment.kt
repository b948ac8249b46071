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
import javax.inject.Inject
import kotlinx.coroutines.launch
import resendpasswordlink.ResendPasswordLinkFragmentArgs
import viewext.viewBinding

@AndroidEntryPoint
class ResendPasswordLinkFragment : Fragment() {
  lateinit var emailAddress: String
  @Inject
  lateinit var factory: DeepLinkRouter
  val viewModel: ResendPasswordLinkViewModel by viewModels()
  private val args: ResendPasswordLinkFragmentArgs by navArgs()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // args is read in onCreate. Touching emailAddress before onCreate throws
    // UninitializedPropertyAccessException.
    emailAddress = args.email
  }

  private val binding by viewBinding(FragmentResendPasswordLinkBinding::inflate)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.apply {
      messageText.setOnClickListener {
        // Sets onAction in state. Only onSubmit is observed in this fragment.
        viewModel.state.value = viewModel.state.value.copy(onAction = true)
      }

      actionButton.setOnClickListener {
        // The flag stays true in state. The collector below reacts to it by popping this screen.
        viewModel.state.value = viewModel.state.value.copy(onSubmit = true)
      }

      toolbar.setNavigationOnClickListener {
        parentFragmentManager.popBackStack()
      }

      viewLifecycleOwner.lifecycleScope.launch {
        // Collects only while the view is at least STARTED. Each restart receives the current
        // state first.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          viewModel.stateFlow.collect {
            if (it.onSubmit) {
              parentFragmentManager.popBackStack()
            }
          }
        }
      }
    }
  }
}

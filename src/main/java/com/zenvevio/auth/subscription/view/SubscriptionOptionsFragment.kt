/*
 * Shows the subscription choices and starts purchase or restore through the view model. screenType
 * picks the layout: GATED_CONTENT shows the sign-up group, and any other value shows checkout.
 * While the view is at least STARTED, each uiState is cached as the chosen subscriptions and
 * handed to the controller that fills the list. A list tap calls back into onClickDataModel.
 * Progress shows on checkout, sign-up and restore, and onError hides it before showing a
 * non-cancellable dialog whose OK clears the cache and leaves to the main screen.
 */
package com.zenvevio.auth.subscription.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.text.underline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.hilt.fragment.HiltFragment
import app.subscription.options.observeIsLoading
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentSubscriptionOptionsBinding
import com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsController
import com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.Subscriptions
import com.zenvevio.view.databinding.DialogPopupBinding
import auth.CredentialsManager
import dagger.hilt.android.AndroidEntryPoint
import app.router.DeepLinkRouter
import javax.inject.Inject
import kotlinx.coroutines.launch
import subscriptioncallback.SubscriptionOptionsCallback
import app.subscription.options.SubscriptionOptionsFragmentArgs
import app.subscription.options.SubscriptionOptionsClickHandler
import extensions.setDebouncedClickListener
import extensions.viewBinding

@AndroidEntryPoint
class SubscriptionOptionsFragment : HiltFragment(16),
                                    SubscriptionOptionsCallback {
  /**
   * Read once in onCreate to set screenType.
   */
  private val navArgs: SubscriptionOptionsFragmentArgs by navArgs()

  @Inject
  lateinit var router: DeepLinkRouter

  @Inject
  lateinit var credentialsManager: CredentialsManager

  private val binding by viewBinding(FragmentSubscriptionOptionsBinding::inflate)

  private val sharedViewModel by activityViewModels<RefreshSharedViewModel>()

  /**
   * Two separate inflations of the same popup layout; only dialogBinding is used by onError.
   */
  private val dialogBinding by viewBinding(DialogPopupBinding::inflate)
  val popupBinding by viewBinding(DialogPopupBinding::inflate)

  /**
   * Built on first use, which is the adapter lookup in onViewCreated, and given this fragment.
   */
  private val controller by lazy { SubscriptionOptionsController(this) }

  /**
   * Holds the subscriptions from the latest uiState. While it is null, checkout and sign-up only
   * show the progress overlay.
   */
  private var subscriptions: Subscriptions? = null

  lateinit var screenType: String
  var popupDialog: AlertDialog? = null
  /**
   * Built once in onError and reused; set to null before a restore so the next error builds a new
   * one.
   */
  private var dialog: AlertDialog? = null

  val viewModel: SubscriptionOptionsViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    screenType = navArgs.screenType
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.apply {

      // Any screenType other than GATED_CONTENT, such as an empty string, takes the checkout
      // branch.
      val isSubscriptionPrompt = screenType == "GATED_CONTENT"
      if (isSubscriptionPrompt) {
        clSignUp.visibility = VISIBLE
        clCheckout.visibility = GONE
      } else {
        clSignUp.visibility = GONE
        clCheckout.visibility = VISIBLE
      }
      // The restore link shows only when credentialsManager reports a logged-in user.
      tvLoginLink.isVisible = credentialsManager.isLoggedIn()
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      recyclerView.adapter = controller.adapter
      // The close icon clears the view model cache before leaving for the main screen.
      iconView.setOnClickListener {
        viewModel.clearCache()
        openMainAndFinish()
      }

      btnCheckout.setDebouncedClickListener {
        setProgressVisible(true)
        subscriptions?.let { subscriptions ->
          viewModel.launchBillingFlow(requireActivity(), subscriptions)
        }
      }

      // Sign-up runs the same billing launch as checkout, on the cached subscriptions.
      btnSignUpNow.setDebouncedClickListener {
        setProgressVisible(true)
        subscriptions?.let { subscriptions ->
          viewModel.launchBillingFlow(requireActivity(), subscriptions)
        }
      }

      // The callback takes back presses. It is bound to the view lifecycle and removed
      // when the view is destroyed.
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        // Each back press builds a new SubscriptionOptionsClickHandler with 1 and invokes it with
        // null.
        SubscriptionOptionsClickHandler(this@SubscriptionOptionsFragment, 1).invoke(null)
      }

      // The link text is wrapped in an underline span.
      tvLoginLink.text = SpannableStringBuilder().underline { append(getString(2131951655)) }
      tvLoginLink.setDebouncedClickListener {
        setProgressVisible(true)
        dialog = null
        viewModel.restorePurchases(requireActivity())
      }

      titleText.setOnClickListener {
      }
      viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // The loading observer runs as a sibling coroutine, so it is not blocked by the uiState
          // collect below, which never returns.
          launch(block = observeIsLoading(this@SubscriptionOptionsFragment))
          // Each state replaces the cached subscriptions before the controller gets it, so the
          // buttons always buy what the list last showed.
          viewModel.uiState.collect { state ->
            subscriptions = state.subscriptions
            controller.setData(state)
          }
        }
      }
    }
  }

  fun openMainAndFinish() {
    // The intent is matched by action but limited to this app's package by setPackage. The current
    // activity is then finished.
    requireActivity().startActivity(
      Intent("com.example.main.open").setPackage(requireContext().packageName)
    )
    requireActivity().finish()
  }

  /**
   * Shows the error dialog with the given message.
   */
  fun onError(message: String) {

    setProgressVisible(false)
    dialogBinding.apply {
      // If the fragment has no context, the resource lookups give null and the title and button
      // texts are cleared.
      fourthView.text = context?.resources?.getString(R.string.home_something_went_wrong)
      thirdView.text = message
      secondView.text = context?.resources?.getString(R.string.ok)
      // The negative button is hidden, so OK is the only way out of the dialog.
      negativeBtn.isGone = true

      secondView.setOnClickListener {
        viewModel.clearCache()
        openMainAndFinish()
      }
      negativeBtn.setOnClickListener {
        dialog?.dismiss()
      }
    }
    if (dialog == null) {
      // "context as Context" throws when the fragment is detached. Theme 0 makes the builder use
      // the context's default alert theme.
      val builder = AlertDialog.Builder(context as Context, 0).create()
      builder.setView(dialogBinding.root)
      // Non-cancellable, so back presses and outside taps do not close it.
      builder.setCancelable(false)
      dialog = builder
    }
    dialog?.show()
  }

  fun setProgressVisible(visible: Boolean) {
    // The progress overlay is the included layout's root, toggled between VISIBLE and GONE.
    binding.includeBinding.root.visibility = if (visible) VISIBLE else GONE
  }

  /** An option was picked in the list: it becomes the one the checkout buys. */
  override fun onClickDataModel(subscriptions: Subscriptions) {
    viewModel.selectSubscription(subscriptions)
  }
}

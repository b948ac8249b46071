/*
 * Builds the "My subscription" screen from a view binding. onViewCreated sets the header title,
 * gives the header icon and the action button click listeners with indexes 0 and 1, and starts a
 * coroutine that collects state while the view is at least STARTED.
 */
package com.zenvevio.profile.billingsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.hilt.fragment.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import auth.CredentialsManager
import app.profile.billing.BillingClickListener
import app.profile.billing.collectBillingLifecycle
import app.profile.billing.inflate as BillingSubscriptionBindingInflater
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.router.DeepLinkRouter
import extensions.viewBinding

@AndroidEntryPoint
class BillingSubscriptionFragment : HiltFragment(21) {

    val binding by viewBinding(BillingSubscriptionBindingInflater)
    /**
     * viewModel is scoped to this fragment. refreshViewModel is scoped to the activity, so other
     * fragments in the same activity get the same instance.
     */
    val viewModel by viewModels<BillingSubscriptionViewModel>()
    val refreshViewModel by activityViewModels<RefreshSharedViewModel>()
    @Inject
    lateinit var credentialsManager: CredentialsManager
    private var source: String? = null

    @Inject
    lateinit var eventTracker: DeepLinkRouter

    /** The application id (the Play Store's subscriptions page is opened for it). */
    lateinit var applicationId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            header.apply {
                // If the fragment has no context, the label is set to null and shows as empty.
                label.text = context?.resources?.getString(R.string.my_subscription)
                (firstIcon as ImageView).setOnClickListener(BillingClickListener(this@BillingSubscriptionFragment, 0))
            }
            // Index 1 tells this listener apart from the header icon's index 0.
            actionButton.setOnClickListener(BillingClickListener(this@BillingSubscriptionFragment, 1))
        }
        // The collection runs in the view lifecycle's scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = { collectBillingLifecycle(Lifecycle.State.STARTED) }
        )
    }


}

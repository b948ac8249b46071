/*
 * Shows the gift-subscription screen as a RecyclerView built by GiftSubscriptionController, whose
 * adapter is attached once the view exists. The controller's edit callbacks write into the view
 * model's flows. Each ViewState the view model emits is passed to controller.setData while the
 * view is at least STARTED. Clicking the title pops the navigation back stack.
 */
package com.zenvevio.profile.giftsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment

import com.zenvevio.base.android.BaseFragment
import com.zenvevio.base.android.extensions.viewBinding
import com.zenvevio.data.Subscriptions
import com.zenvevio.profile.databinding.FragmentGiftSubscriptionBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class GiftSubscriptionFragment : BaseFragment(), GiftSubscriptionController.AdapterCallbacks {
    private val binding by viewBinding(FragmentGiftSubscriptionBinding::inflate)

    private val viewModel: GiftSubscriptionViewModel by viewModels()

    private val controller by lazy {
        GiftSubscriptionController(this)
    }

    /**
     * Writing a Pair with a null second clears any earlier error on the field, which the view
     * model's enable check needs before the gift button can turn on.
     */
    override fun onNameChanged(name: String) {
        viewModel.name.value = Pair(name, null)
    }

    override fun onEmailChanged(email: String) {
        viewModel.recipientEmail.value = Pair(email, null)
    }

    override fun onMessageChanged(message: String) {
        viewModel.message.value = message
    }

    override fun onTitleClicked() = navigateBack()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View) {
        binding.rvGiftSubscription.adapter = controller.adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns; a
            // StateFlow hands its latest value to each new collector, so the list is rebuilt at
            // once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect {
                    controller.setData(it)
                }
            }
        }
    }

    override fun onSubscriptionSelected(item: Subscriptions) {

    }

    override fun navigateBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

}

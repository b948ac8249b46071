/*
 * Renders the referral view-model flows onto the fragment. Actions 0 to 2 take a Pair for a friend
 * field and toggle its error stroke and section, 3 takes a Boolean for the secondary button, and
 * any other action takes a ReferralViewState. For that state it shows the loading section, opens
 * the send-invite dialog on success and shows a snackbar on error. The dialog is created on the
 * first success, kept in the fragment's sendInviteDialog and reused afterwards.
 */
package app.profile

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.profile.model.InvalidItem
import app.util2.setErrorBoxStroke
import app.util2.showSnackbar
import com.zenvevio.profile.ReferralFragment
import kotlinx.coroutines.flow.FlowCollector

// action selects which referral state flow this collector renders
class ReferralStateCollector(
    private val fragment: ReferralFragment,
    val action: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        with(fragment) {
        when (action) {
            0 -> {
                // A field counts as invalid only when its item equals a new InvalidItem(); a value
                // that is blank but not marked invalid clears the error.
                val state = (value as Pair<*, *>).second == InvalidItem()
                setErrorBoxStroke(textView = binding.tilFriendsEmail, hasError = state)
                binding.firstSection.root.visibility = if (state) View.VISIBLE else View.GONE
                // The text is rewritten on every emission, replacing any blank-field message the
                // focus listener may have set.
                binding.firstSection.textView.text = fragment.getString(R.string.error_message_valid_email_address)
            }
            1 -> {
                val state = (value as Pair<*, *>).second == InvalidItem()
                setErrorBoxStroke(textView = binding.tilFriendsFirstName, hasError = state)
                binding.secondSection.root.visibility = if (state) View.VISIBLE else View.GONE
                binding.secondSection.textView.text = fragment.getString(R.string.error_message_invalid_char)
            }
            2 -> {
                val state = (value as Pair<*, *>).second == InvalidItem()
                setErrorBoxStroke(textView = binding.tilFriendsLastName, hasError = state)
                binding.thirdSection.root.visibility = if (state) View.VISIBLE else View.GONE
                binding.thirdSection.textView.text = fragment.getString(R.string.error_message_invalid_last_name)
            }
            3 -> binding.secondaryButton.isEnabled = (value as Boolean)
            else -> {
                with(value as ReferralViewState) {
                    binding.fourthSection.root.visibility = if(loading == ReferralLoadState.LOADING) View.VISIBLE else View.GONE

                    when (loading) {
                        ReferralLoadState.SUCCESS -> {
                            if (sendInviteDialog == null) {
                                // The dialog is not cancelable, so it closes only through its
                                // click listeners: firstView dismisses it and navigates up, while
                                // iconView only dismisses it.
                                sendInviteDialog = AlertDialog.Builder(activity as Context, 0).create().apply {
                                    setView(this@ReferralStateCollector.fragment.dialogBinding.root)
                                    setCancelable(false)
                                }
                                this@ReferralStateCollector.fragment.dialogBinding.apply {
                                    thirdView.text = requireContext().getString(R.string.send_invite_label)
                                    secondView.text = requireContext().getString(R.string.send_invite_format, viewModel.emailState.value.first)
                                    firstView.setOnClickListener(ReferralClickListener(this@ReferralStateCollector.fragment, 4))
                                    iconView.setOnClickListener(ReferralClickListener(this@ReferralStateCollector.fragment, 5))
                                }
                            }
                            // Updated on every success, not just on creation, so a reused dialog
                            // shows the currently entered email.
                            this@ReferralStateCollector.fragment.dialogBinding.secondView.text = requireContext().getString(R.string.send_invite_format, viewModel.emailState.value.first)
                            sendInviteDialog?.show()
                        }
                        else -> Unit
                    }
                    when (loading) {
                        // Falls back to an empty message when the state has none.
                        ReferralLoadState.ERROR -> showSnackbar(binding.root, message ?: "")
                        else -> Unit
                    }
                }
            }
        }
    }
    }
}

/*
 * Applies flow emissions to the fragment's views, with the action code saying which kind of value
 * to expect. Action 0 takes billing subscription state and switches the visibility of the plan,
 * title, error and manage views. Any other action takes fragment state and navigates up when its
 * add-classes flag is set. The casts throw ClassCastException if a collector is attached to the
 * wrong flow.
 */
package app.profile.billing

import android.view.View
import app.state.FragmentState
import billing.BillingSubscriptionState
import androidx.navigation.fragment.NavHostFragment
import com.zenvevio.profile.R
import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
   private val fragment: BillingSubscriptionFragment,
   private val action: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        with(fragment) {
            when (action) {
                0 -> {
                    value as BillingSubscriptionState
                    with(binding.summary) {
                        root.visibility = if (value.isVisible) View.VISIBLE else View.GONE
                    }
                    with(binding) {
                        val licence = value.licence
                        // Plan details show only when there is no error, the summary is hidden and
                        // the licence has a non-blank name. For example, isError=false,
                        // isVisible=false and name "Pro" takes this branch, while an error or a
                        // blank name falls through to the refresh or error branch.
                        if (!value.isError && !value.isVisible && !licence?.name.isNullOrBlank()) {
                            txtPlan.text = requireContext().getString(
                                R.string.formattedBillingLabel,
                                licence?.name,
                                licence?.currency,
                                licence?.amount
                            )

                            txtSubscriptionTitle.visibility = View.VISIBLE
                            txtPlan.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE

                            txtTitle.visibility = if (licence != null && licence.managed) {
                                View.VISIBLE
                            } else View.GONE

                            // This overrides the line above. An unmanaged licence from a provider
                            // other than GOOGLE_IAP gets the managed-email text, so the title ends
                            // up hidden only for unmanaged GOOGLE_IAP licences.
                            if (licence != null && !licence.managed &&
                                licence.paymentProvider != "GOOGLE_IAP"
                            ) {
                                txtTitle.text = requireContext().getString(R.string.licence_managed_email)
                                txtTitle.visibility = View.VISIBLE
                            }

                            txtSubscriptionError.visibility = View.GONE

                            // The button shows only for an unmanaged GOOGLE_IAP licence, the case
                            // in which the click listener links to store subscriptions.
                            btnManageSubscription.visibility =
                                if (licence == null || licence.managed ||
                                    licence.paymentProvider != "GOOGLE_IAP"
                                ) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                        } else if (value.refreshStatus) {
                            // While a refresh status is set, all plan and error views are hidden
                            // and the button is re-enabled, but only when the summary is not
                            // visible.
                            txtSubscriptionError.visibility = View.GONE
                            txtPlan.visibility = View.GONE
                            divider.visibility = View.GONE
                            txtSubscriptionTitle.visibility = View.GONE

                            if (!value.isVisible) {
                                btnManageSubscription.visibility = View.VISIBLE
                                btnManageSubscription.isEnabled = true
                            }
                        } else {
                            txtPlan.visibility = View.GONE
                            divider.visibility = View.GONE
                            txtSubscriptionTitle.visibility = View.GONE
                            // When the summary is visible, the error text and the button keep
                            // whatever visibility they already had.
                            if (!value.isVisible) {
                                txtSubscriptionError.visibility = View.VISIBLE
                                btnManageSubscription.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                else -> {
                    value as FragmentState
                    if (value.addClassesClicked) NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }
    }
}

package com.zenvevio.profile.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding3.IconRowBinding
import app.layout.binding.IncludedLayoutBinding
import com.google.android.material.button.MaterialButton

/**
 * The view binding of layout fragment_billing_subscription ("My subscription"), as
 * app.profile.billing.BillingSubscriptionBindingInflater builds it: the header row, the plan, the managed-by
 * text, the error text, the manage button and the loading panel (summary).
 */
class FragmentBillingSubscriptionBinding(
    private val rootView: ConstraintLayout,
    val btnManageSubscription: MaterialButton,
    val divider: View,
    val header: IconRowBinding,
    val summary: IncludedLayoutBinding,
    val txtPlan: TextView,
    val txtSubscriptionError: TextView,
    val txtSubscriptionTitle: TextView,
    val txtTitle: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The fragment's name for the manage button. */
    val actionButton: MaterialButton get() = btnManageSubscription
}

/*
 * Inflates the billing subscription layout without a parent and builds its binding by looking up
 * each required child view in turn. Two of the children are included layouts and are wrapped in
 * their own bindings. The first lookup that returns null stops the chain, and the function throws
 * with that view's resource name.
 */
package app.profile.billing

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.binding.IncludedLayoutBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvevio.profile.R
import com.zenvevio.profile.databinding.FragmentBillingSubscriptionBinding
import app.binding3.IconRowBinding

typealias BillingSubscriptionBindingInflater = (LayoutInflater) -> FragmentBillingSubscriptionBinding

val inflate: BillingSubscriptionBindingInflater = inflate@{ layoutInflater ->
    val root = layoutInflater.inflate(R.layout.fragment_billing_subscription, null, false)
    // The id is reassigned before each lookup, so when a lookup fails it still holds the id of the
    // view that was not found.
    var id = R.id.btnManageSubscription
    val btnManageSubscription = ViewBindings.findChildViewById<MaterialButton>(root, id)

    if (btnManageSubscription != null) {
        id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(root, id)

        if (divider != null) {
            id = 2131362290
            val iconRow = ViewBindings.findChildViewById<View>(root, id)

            if (iconRow != null) {
                // The included row is bound straight away, so a problem inside it surfaces here
                // rather than when the outer binding is used.
                val iconRowBinding = IconRowBinding.bind(iconRow)
                id = 2131362418
                val summary = ViewBindings.findChildViewById<View>(root, id)

                if (summary != null) {
                    val summaryBinding = IncludedLayoutBinding.bind(summary)
                    id = R.id.txtPlan
                    val txtPlan = ViewBindings.findChildViewById<TextView>(root, id)

                    if (txtPlan != null) {
                        id = R.id.txtSubscriptionError
                        val txtSubscriptionError = ViewBindings.findChildViewById<TextView>(root, id)

                        if (txtSubscriptionError != null) {
                            id = R.id.txtSubscriptionTitle
                            val txtSubscriptionTitle = ViewBindings.findChildViewById<TextView>(root, id)

                            if (txtSubscriptionTitle != null) {
                                id = R.id.txtTitle
                                val txtTitle = ViewBindings.findChildViewById<TextView>(root, id)

                                if (txtTitle != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // throws ClassCastException here instead of the missing-view
                                    // error.
                                    return@inflate FragmentBillingSubscriptionBinding(
                                        root as ConstraintLayout,
                                        btnManageSubscription,
                                        divider,
                                        iconRowBinding,
                                        summaryBinding,
                                        txtPlan,
                                        txtSubscriptionError,
                                        txtSubscriptionTitle,
                                        txtTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // This point is reached only after some lookup returned null. getResourceName turns the id
    // left over from that lookup into a readable name for the message.
    val missingId = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $missingId")
}

/*
 * Resolves the views of one membership option row into a MembershipOptionBinding, imported here as
 * HeaderCardBinding. Seven child lookups run in a fixed nested order, each only after the previous
 * one succeeded. id is updated before every lookup, so a failure reports the exact view that is
 * absent. The root and five of the found views go to the binding, while two lookups serve only as
 * presence checks.
 */
package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding3.MembershipOptionBinding as HeaderCardBinding
import com.airbnb.epoxy.EpoxyHolder

class MembershipOptionHolder : EpoxyHolder() {

    /**
     * Set only by bindView; reading it before bindView succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderCardBinding

    override fun bindView(itemView: View) {
        var id = 2131362033
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, 2131362033)
        if (layout != null) {
            id = 2131362147
            // This child must exist for binding to succeed, but its reference is neither kept nor
            // passed to the binding.
            if (ViewBindings.findChildViewById<View>(itemView, 2131362147) != null) {
                id = 2131362788
                val icon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362788)
                if (icon != null) {
                    id = 2131362946
                    // Like the check above, this view is required but not stored.
                    if (ViewBindings.findChildViewById<TextView>(itemView, 2131362946) != null) {
                        id = 2131362949
                        val firstText = ViewBindings.findChildViewById<TextView>(itemView, 2131362949)
                        if (firstText != null) {
                            id = 2131362950
                            val secondText = ViewBindings.findChildViewById<TextView>(itemView, 2131362950)
                            if (secondText != null) {
                                id = 2131362965
                                val thirdText = ViewBindings.findChildViewById<TextView>(itemView, 2131362965)
                                if (thirdText != null) {
                                    id = 2131362968
                                    val fourthText = ViewBindings.findChildViewById<TextView>(itemView, 2131362968)
                                    if (fourthText != null) {
                                        // The cast requires the inflated root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException here instead of the
                                        // NullPointerException below.
                                        binding = HeaderCardBinding(
                                            itemView as ConstraintLayout,
                                            layout,
                                            icon,
                                            firstText,
                                            secondText,
                                            thirdText,
                                            fourthText
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that failed, so getResourceName names that view.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}

/*
 * Inflates the resend-password-link layout with no parent and looks up each child view by id in a
 * fixed order. It builds the binding only when every lookup succeeds. The variable id always holds
 * the id being looked up, so when a lookup fails, the resource name of that id goes into the
 * thrown NullPointerException.
 */
package app.auth.resendlink

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.IncludedLayoutBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentResendPasswordLinkBinding

// Binds the views in order and reports the first required view that is missing.
internal val FragmentBindingInflater: (LayoutInflater) -> FragmentResendPasswordLinkBinding = inflate@{
    // Inflated with attachToRoot false and no parent, so the bare root is returned and is later
    // cast to ConstraintLayout.
    val layoutRoot = it.inflate(R.layout.fragment_resend_password_link, null, false)
    var id = 2131362023
    // This view and resend_message are only checked for presence; neither is passed to the
    // binding.
    if ((ViewBindings.findChildViewById<android.view.View>(layoutRoot, id) as TextView?) != null) {
        id = R.id.include_content_primary
        val includedView = ViewBindings.findChildViewById<android.view.View>(layoutRoot, id)
        if (includedView != null) {
            // The included layout gets its own binding from the view just found.
            val btn1 = IncludedLayoutBinding.bind(includedView)
            id = R.id.resend_header
            val textView1 = ViewBindings.findChildViewById<android.view.View>(layoutRoot, id) as TextView?
            if (textView1 != null) {
                id = R.id.resend_message
                if ((ViewBindings.findChildViewById<android.view.View>(layoutRoot, id) as TextView?) != null) {
                    id = R.id.cancel_button
                    val btn2 = ViewBindings.findChildViewById<android.view.View>(layoutRoot, id) as MaterialButton?
                    if (btn2 != null) {
                        id = R.id.toolbar
                        val appBar = ViewBindings.findChildViewById<android.view.View>(layoutRoot, id) as MaterialToolbar?
                        if (appBar != null) {
                            return@inflate FragmentResendPasswordLinkBinding(layoutRoot as ConstraintLayout, btn1, textView1, btn2, appBar)
                        }
                    }
                }
            }
        }
    }
    // Reached only when a lookup returned null, and id still holds that lookup's id; for example,
    // a missing toolbar reports the name of R.id.toolbar.
    val resourceName = layoutRoot.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}

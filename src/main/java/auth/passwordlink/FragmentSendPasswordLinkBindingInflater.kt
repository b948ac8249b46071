/*
 * Inflates the send-password-link layout and builds its view binding by hand, looking up each
 * required child view by ID. Each lookup fails fast with a NullPointerException that names the
 * absent resource, so a layout that drops or renames a view breaks at inflation rather than on
 * later use. The two included sub-layouts are wrapped in their own IncludedLayoutBinding, and the
 * results are passed by position to the binding constructor. Because this is a function object, it
 * can be passed wherever a LayoutInflater-to-binding function is expected.
 */
package auth.passwordlink

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.auth.R
import com.zenvevio.auth.databinding.FragmentSendPasswordLinkBinding
import includes.IncludedLayoutBinding

object FragmentSendPasswordLinkBindingInflater: (LayoutInflater) -> FragmentSendPasswordLinkBinding {
    override fun invoke(inflater: LayoutInflater): FragmentSendPasswordLinkBinding {
        // With no parent and attachToRoot false, the root is returned detached, and the caller
        // must add it to a container.
        val rootView = inflater.inflate(R.layout.fragment_send_password_link, null, false)
        val emailInputField = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.email_input_field)
            ?: throw missingView(rootView, R.id.email_input_field)
        val emailInputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.email_input_layout)
            ?: throw missingView(rootView, R.id.email_input_layout)
        val first_include = ViewBindings.findChildViewById<View>(rootView, R.id.first_include)
            ?: throw missingView(rootView, R.id.first_include)
        // The first include is bound with bind and the second with bindAlt, and each must be found
        // before it is bound.
        val firstIncludeBinding = IncludedLayoutBinding.bind(first_include)
        val secondInclude = ViewBindings.findChildViewById<View>(rootView, R.id.second_include)
            ?: throw missingView(rootView, R.id.second_include)
        val secondIncludeBinding = IncludedLayoutBinding.bindAlt(secondInclude)
        val loadingLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.loading_layout)
            ?: throw missingView(rootView, R.id.loading_layout)
        // These three text views must exist in the layout, yet none of them is passed to the
        // binding.
        ViewBindings.findChildViewById<TextView>(rootView, R.id.loading_text)
            ?: throw missingView(rootView, R.id.loading_text)
        val passwordLinkHeading = ViewBindings.findChildViewById<TextView>(rootView, R.id.password_link_heading)
            ?: throw missingView(rootView, R.id.password_link_heading)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.password_link_subtitle)
            ?: throw missingView(rootView, R.id.password_link_subtitle)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.resend_email_text)
            ?: throw missingView(rootView, R.id.resend_email_text)
        val sendPwdLinkBtn = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.submit_btn)
            ?: throw missingView(rootView, R.id.submit_btn)
        val toolbarMain = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar)
            ?: throw missingView(rootView, R.id.toolbar)

        // Arguments are positional and must match the constructor's order. The cast throws
        // ClassCastException if the layout's root is not a ScrollView.
        return FragmentSendPasswordLinkBinding(
            (rootView as ScrollView),
            emailInputField,
            emailInputLayout,
            firstIncludeBinding,
            secondIncludeBinding,
            loadingLayout,
            passwordLinkHeading,
            sendPwdLinkBtn,
            toolbarMain
        )
    }

    // Builds the exception thrown when a required child view is absent from the layout
    private fun missingView(rootView: View, id: Int): NullPointerException {
        // getResourceName returns the full package:type/entry form, so the message points to the
        // exact view ID.
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}

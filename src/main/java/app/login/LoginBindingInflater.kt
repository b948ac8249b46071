/*
 * Inflates the login screen's view tree and builds a FragmentLoginBinding from it by looking up
 * each required child by ID. The lookups run in a fixed order inside one run block. The first
 * lookup that finds nothing leaves the block, and the ID recorded just before it is turned into a
 * resource name for the thrown exception. Two included layouts are bound through
 * IncludedLayoutBinding.bind and one through bindAlternate.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.widget.TextView
import app.ui.binding.IncludedLayoutBinding
import androidx.viewbinding.ViewBindings
import com.zenvevio.auth.databinding.FragmentLoginBinding

class LoginBindingInflater : (LayoutInflater) -> FragmentLoginBinding {
    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls.
         */
        val BINDING_INFLATER = LoginBindingInflater()
    }
    override fun invoke(inflater: LayoutInflater): FragmentLoginBinding {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        val view = inflater.inflate(2131558500, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = 2131362159
        // Each failed lookup returns from run, not from invoke, so execution drops to the
        // exception below; a complete set returns the binding straight from invoke. For example,
        // if the password layout lookup fails, id still holds the value set on the line before it,
        // and the message names that view.
        run {
            val emailInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362160
            val emailInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = 2131362161
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362273
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362375
            val firstIncludeView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val firstInclude = IncludedLayoutBinding.bind(firstIncludeView)
            id = 2131362382
            val secondIncludeView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val secondInclude = IncludedLayoutBinding.bind(secondIncludeView)
            id = 2131362418
            val thirdIncludeView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val thirdInclude = IncludedLayoutBinding.bindAlternate(thirdIncludeView)
            id = 2131362424
            val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362426
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362635
            val passwordInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@run
            id = 2131362636
            val passwordInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@run
            id = 2131362637
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362726
            val footerText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362927
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@run
            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            return FragmentLoginBinding(view as ConstraintLayout, emailInput, emailInputLayout,
                contentLayout, firstInclude, secondInclude, thirdInclude, submitButton, passwordInput,
                passwordInputLayout, footerText, toolbar)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

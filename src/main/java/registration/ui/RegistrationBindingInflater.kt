/*
 * Builds the registration screen's view binding by inflating one layout and finding each required
 * child by id, in a fixed order, inside a block that runs once. A failed lookup breaks out early,
 * and missingId still holds the id of that lookup, so the error names the first child not found.
 * Included sub-layouts are found as plain Views and then wrapped by IncludedLayoutBinding or
 * FrameTextsBinding. Some lookups only confirm that a child is present and are not passed to the
 * binding. The companion object holds one shared instance for callers that need this as a function
 * value.
 */
package registration.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.IncludedLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.auth.databinding.FragmentRegistrationBinding
import app.view.binding.FrameTextsBinding

/**
 * Implements the function type (LayoutInflater) -> FragmentRegistrationBinding, so an instance can
 * be passed wherever such a lambda is expected.
 */
class RegistrationBindingInflater : (LayoutInflater) -> FragmentRegistrationBinding {

    companion object {
        /**
         * The class holds no state, so one instance serves every caller.
         */
        val INFLATER = RegistrationBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): FragmentRegistrationBinding {
        // With a null parent and attachToRoot false, the root comes back detached from any view
        // hierarchy.
        val rootView = inflater.inflate(2131558516, null, false)
        // id of the child being looked up; reported if that child is missing
        var missingId = 2131361968
        // do/while(false) runs its body once. Each break jumps to the error path below with
        // missingId unchanged; for example, if the second lookup returns null, the message names
        // the id assigned just before that lookup.
        do {
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(rootView, missingId) ?: break
            missingId = 2131362362
            val clearEditText = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: break
            missingId = 2131362373
            val cancelButtonView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            // missingId must be set before each find, so a new lookup has to go in the same
            // id-then-find order.
            val cancelButton = IncludedLayoutBinding.bind(cancelButtonView)
            missingId = 2131362375
            val emailRequiredView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val emailRequired = IncludedLayoutBinding.bind(emailRequiredView)
            missingId = 2131362379
            val firstNameRequiredView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val firstNameRequired = IncludedLayoutBinding.bind(firstNameRequiredView)
            missingId = 2131362380
            val lastNameRequiredView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val lastNameRequired = IncludedLayoutBinding.bindRow(lastNameRequiredView)
            missingId = 2131362382
            val errorView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            IncludedLayoutBinding.bind(errorView)
            missingId = 2131362384
            val passwordNotMatchedView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val passwordNotMatched = IncludedLayoutBinding.bindRow(passwordNotMatchedView)
            missingId = 2131362418
            val firstFocusViewRoot = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val firstFocusView = IncludedLayoutBinding.bindGroup(firstFocusViewRoot)
            missingId = 2131362427
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: break
            missingId = 2131362430
            val dragLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: break
            missingId = 2131362633
            val firstIncludeView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            val firstInclude = FrameTextsBinding.bind(firstIncludeView)
            missingId = 2131362912
            val questionLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: break
            missingId = 2131362913
            val answerLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: break
            missingId = 2131362917
            val noteLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: break
            missingId = 2131362918
            val extraLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, missingId) ?: break
            missingId = 2131362920
            val messageText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131362927
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: break
            missingId = 2131362948
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131362951
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131362961
            val titleText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131362963
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131362964
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: break
            missingId = 2131363046
            ViewBindings.findChildViewById<View>(rootView, missingId) ?: break
            // The cast requires the layout's root element to be a ConstraintLayout, or it throws
            // ClassCastException. Arguments are positional, so reordering them can silently swap
            // fields of the same type, such as the four TextInputLayouts.
            return FragmentRegistrationBinding(rootView as ConstraintLayout, nextButton,
                clearEditText, cancelButton, emailRequired,
                firstNameRequired, lastNameRequired,
                passwordNotMatched, firstFocusView,
                dragLayout, firstInclude, questionLayout,
                answerLayout, noteLayout, extraLayout,
                messageText, titleText
            )
        } while (false)
        // Reached only through a break, when missingId holds the id that was not found.
        val resourceName = rootView.resources.getResourceName(missingId)
        // A layout that does not match this binding fails here, at inflation, not later when a
        // field is used.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * Builds the change-password screen's view binding by hand. It inflates one layout, finds each
 * required child by resource ID, wraps the included layouts in their own binding classes, and
 * passes everything to the FragmentChangePasswordBinding constructor. Every lookup either yields a
 * view or throws through missingId, so a returned binding never holds a missing view. As a
 * function object it can be passed wherever a (LayoutInflater) -> FragmentChangePasswordBinding
 * factory is expected.
 */
package app.changepassword.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding3.IncludedLayoutBinding
import app.view.binding.FrameTextsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.profile.databinding.FragmentChangePasswordBinding
import app.binding3.IconRowBinding

object ChangePasswordBindingInflater : (LayoutInflater) -> FragmentChangePasswordBinding {

    override fun invoke(inflater: LayoutInflater): FragmentChangePasswordBinding {
        // Inflate with attachToRoot = false
        val rootView = inflater.inflate(2131558492, null, false)

        // findChildViewById searches the descendants of rootView. Casting to a nullable type lets
        // a missing view reach missingId, while a view of the wrong class still throws
        // ClassCastException.
        val confirmPasswordEditText = ViewBindings.findChildViewById(rootView, 2131362070) as TextInputEditText?
            ?: missingId(rootView, 2131362070)

        val confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, 2131362071) as TextInputLayout?
            ?: missingId(rootView, 2131362071)

        ViewBindings.findChildViewById(rootView, 2131362072) as TextView?
            ?: missingId(rootView, 2131362072)

        val iconRowView = ViewBindings.findChildViewById<View>(rootView, 2131362290)
            ?: missingId(rootView, 2131362290)
        // Each included layout is found by its root view, and that root is then handed to the
        // binding class of the included layout.
        val iconRow = IconRowBinding.bind(iconRowView)

        val firstSectionView = ViewBindings.findChildViewById<View>(rootView, 2131362373)
            ?: missingId(rootView, 2131362373)
        val firstSection = IncludedLayoutBinding.bind(firstSectionView)

        val secondSectionView = ViewBindings.findChildViewById<View>(rootView, 2131362381)
            ?: missingId(rootView, 2131362381)
        val secondSection = IncludedLayoutBinding.bind(secondSectionView)

        val thirdSectionView = ViewBindings.findChildViewById<View>(rootView, 2131362418)
            ?: missingId(rootView, 2131362418)
        // The third section has the same binding type as the first two but is bound through
        // bindFooter, not bind.
        val thirdSection = IncludedLayoutBinding.bindFooter(thirdSectionView)

        val contentLayout = ViewBindings.findChildViewById(rootView, 2131362430) as ConstraintLayout?
            ?: missingId(rootView, 2131362430)

        val newPasswordEditText = ViewBindings.findChildViewById(rootView, 2131362576) as TextInputEditText?
            ?: missingId(rootView, 2131362576)

        val newPasswordInputLayout = ViewBindings.findChildViewById(rootView, 2131362577) as TextInputLayout?
            ?: missingId(rootView, 2131362577)

        ViewBindings.findChildViewById(rootView, 2131362578) as TextView?
            ?: missingId(rootView, 2131362578)

        val oldPasswordEditText = ViewBindings.findChildViewById(rootView, 2131362609) as TextInputEditText?
            ?: missingId(rootView, 2131362609)

        val oldPasswordInputLayout = ViewBindings.findChildViewById(rootView, 2131362610) as TextInputLayout?
            ?: missingId(rootView, 2131362610)

        ViewBindings.findChildViewById(rootView, 2131362611) as TextView?
            ?: missingId(rootView, 2131362611)

        val footerView = ViewBindings.findChildViewById<View>(rootView, 2131362633)
            ?: missingId(rootView, 2131362633)
        val footer = FrameTextsBinding.bind(footerView)

        val button = ViewBindings.findChildViewById(rootView, 2131362750) as MaterialButton?
            ?: missingId(rootView, 2131362750)

        // The layout's top-level view must be a NestedScrollView or this cast throws. Argument
        // order must match the constructor's parameters: three edit texts, three input layouts and
        // three section bindings share types, so a swap would still compile.
        return FragmentChangePasswordBinding(
            rootView as NestedScrollView,
            confirmPasswordEditText,
            confirmPasswordInputLayout,
            iconRow,
            firstSection,
            secondSection,
            thirdSection,
            contentLayout,
            newPasswordEditText,
            newPasswordInputLayout,
            oldPasswordEditText,
            oldPasswordInputLayout,
            footer,
            button,
        )
    }

    /**
     * Returning Nothing lets each elvis branch above satisfy a non-null val. getResourceName turns
     * the ID into its package:type/entry name for the message, and it throws
     * Resources.NotFoundException itself if the ID is unknown.
     */
    private fun missingId(rootView: View, id: Int): Nothing {
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}

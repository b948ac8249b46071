/*
 * Inflates the referral screen and checks, in a fixed order, that every expected child view
 * exists, then wraps the ones the screen uses into a FragmentReferralBinding. Four child views are
 * included layouts turned into IncludedLayoutBinding objects; the fourth goes through bindFooter
 * instead of bind. As in the dialog inflater, id tracks the lookup in progress, so a missing view
 * is reported by its resource name.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding3.IncludedLayoutBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.profile.databinding.FragmentReferralBinding

// Binds the referral screen; a missing view is reported by the resource name of its id
object FragmentReferralInflater : (LayoutInflater) -> FragmentReferralBinding {
    override fun invoke(inflater: LayoutInflater): FragmentReferralBinding {
        // Passing null as parent with attachToRoot false returns the layout root itself,
        // unattached, so the caller decides where it goes.
        val rootView = inflater.inflate(R.layout.fragment_referral, null, false)

        var binding: FragmentReferralBinding? = null
        var id = R.id.secondary_button

        do {
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(rootView, id) ?: break
            id = R.id.primary_button
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(rootView, id) ?: break
            id = R.id.root_layout
            val rootLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.header_layout
            // The result of this lookup and of the other unassigned ones is dropped, but the views
            // still have to be present, since a null here breaks out and fails the whole
            // inflation.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.icon_view
            val screenCloseIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.first_section
            val firstSectionView = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            // The section's root view is found first, so a missing include is reported under its
            // own id; only a found view is passed to bind.
            val firstSection = IncludedLayoutBinding.bind(firstSectionView)
            id = R.id.second_section
            val secondSectionView = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            val secondSection = IncludedLayoutBinding.bind(secondSectionView)
            id = R.id.third_section
            val thirdSectionView = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            val thirdSection = IncludedLayoutBinding.bind(thirdSectionView)
            id = R.id.fourth_section
            val fourthSectionView = ViewBindings.findChildViewById<View>(rootView, id) ?: break
            val fourthSection = IncludedLayoutBinding.bindFooter(fourthSectionView)
            id = R.id.header_image
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.view_layout
            val viewLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break
            id = R.id.scroll_view
            ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: break
            id = R.id.title_text
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.title_image
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
            id = R.id.til_friends_email
            // These three TextInputLayout fields are the email, first-name and last-name inputs
            // that the focus and state listeners mark with error strokes.
            val tilFriendsEmail = ViewBindings.findChildViewById<TextInputLayout>(rootView, id) ?: break
            id = R.id.til_friends_first_name
            val tilFriendsFirstName = ViewBindings.findChildViewById<TextInputLayout>(rootView, id) ?: break
            id = R.id.til_friends_last_name
            val tilFriendsLastName = ViewBindings.findChildViewById<TextInputLayout>(rootView, id) ?: break
            id = R.id.email_label
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.first_name_label
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.last_name_label
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.text_label
            val textLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.description_text
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
            id = R.id.divider
            ViewBindings.findChildViewById<View>(rootView, id) ?: break

            // The root is cast to ConstraintLayout, so a layout whose root has another type fails
            // here with a ClassCastException rather than the missing-view error.
            binding = FragmentReferralBinding(
                rootView as ConstraintLayout,
                secondaryButton,
                primaryButton,
                rootLayout,
                screenCloseIcon,
                firstSection,
                secondSection,
                thirdSection,
                fourthSection,
                viewLayout,
                tilFriendsEmail,
                tilFriendsFirstName,
                tilFriendsLastName,
                textLabel
            )
        } while (false)

        // binding is null only after a break, so reaching this branch means id names the first
        // absent view. For example, if til_friends_email is missing, the message ends with that
        // id's full resource name and no later lookups run.
        return binding ?: run {
            val resName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resName)
        }
    }
}

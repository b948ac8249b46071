/*
 * Inflates the subscription success layout with no parent and checks, one view at a time, that
 * four required child views exist before wrapping the root in its binding. Only the button is
 * passed to the binding; the image and the two text views are checked for presence only.
 */
package app.subscription.options

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.zenvevio.auth.databinding.FragmentSubscriptionSuccessBinding

typealias Inflate<T> = (LayoutInflater) -> T
object FragmentSubscriptionSuccessBindingInflater : Inflate<FragmentSubscriptionSuccessBinding> {
    override fun invoke(inflater: LayoutInflater): FragmentSubscriptionSuccessBinding {
        val view = inflater.inflate(2131558525, null, false)
        // id always holds the view being checked, so on failure it names the first missing view;
        // each step reassigns it before its lookup.
        var id = 2131361857
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361857)
        if (button != null) {
            id = 2131361956
            if (ViewBindings.findChildViewById<ImageView>(view, 2131361956) != null) {
                id = 2131362617
                if (ViewBindings.findChildViewById<TextView>(view, 2131362617) != null) {
                    id = 2131362908
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362908) != null) {
                        // The root must be a ConstraintLayout, otherwise this cast throws.
                        return FragmentSubscriptionSuccessBinding(view as ConstraintLayout, button)
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; the missing ID's resource name goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

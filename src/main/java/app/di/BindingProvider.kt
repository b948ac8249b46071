/*
 * Inflates one of four activity layouts, chosen by the id given at construction, and returns its
 * ViewBinding. invoke() inflates with the activity's LayoutInflater and no parent, then looks up
 * each required child by resource ID. It throws a NullPointerException naming the first missing
 * view, and otherwise wraps the root ConstraintLayout in the matching binding class. Some required
 * views are looked up only to confirm they exist and are not passed to the binding. Each call
 * inflates a new view tree; nothing is cached.
 */
package app.di

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding3.HeaderCardBinding
import app.binding4.ButtonsBinding
import app.binding4.LayoutRootBinding
import app.binding4.NavigationBinding
import app.binding4.ToolbarBinding
import app.layout.binding.IncludedLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton

/**
 * Implements Function0 so it can serve as a no-argument binding factory. Ids 0, 1 and 2 each
 * select a layout, and any other value selects the last one.
 */
class BindingProvider(
    private val activity: AppCompatActivity,
    private val id: Int
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // For example, id 3 and id -1 both reach the else branch and produce a NavigationBinding.
        when (id) {
            0 -> {
                val inflater = activity.getLayoutInflater()
                // With a null parent and attachToRoot false, the tree comes back detached, and the
                // caller must attach it.
                val root = inflater.inflate(2131558428, null, false)
                // The nullable cast lets a missing view arrive as null at the check below instead
                // of failing inside the cast.
                val fC = ViewBindings.findChildViewById<View>(root, 2131362561) as FragmentContainerView?
                if (fC == null) throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362561)))
                // This cast throws ClassCastException if the layout's top element is not a
                // ConstraintLayout.
                return LayoutRootBinding(root as ConstraintLayout)
            }
            1 -> {
                val inflater = activity.getLayoutInflater()
                val root = inflater.inflate(2131558430, null, false)
                // The four lookups run in order, so when several views are missing the message
                // names the first: the button, the image, then the two texts.
                val m = ViewBindings.findChildViewById<View>(root, 2131361840) as MaterialButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(2131361840))
                )
                // The image is checked but not kept; ButtonsBinding takes only the button and the
                // two texts.
                ViewBindings.findChildViewById<View>(root, 2131361956) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(root.resources.getResourceName(2131361956))
                    )
                val txt1 = ViewBindings.findChildViewById<View>(root, 2131362460) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(2131362460))
                )
                val txt = ViewBindings.findChildViewById<View>(root, 2131362920) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(root.resources.getResourceName(2131362920))
                    )
                return ButtonsBinding(root as ConstraintLayout, m, txt1, txt)
            }
            2 -> {
                val inflater = activity.getLayoutInflater()
                val root = inflater.inflate(2131558431, null, false)
                // The included layout arrives as a plain View, and IncludedLayoutBinding.bind
                // turns it into the binding that ToolbarBinding holds.
                val o = ViewBindings.findChildViewById<View>(root, 2131362418)
                if (o == null) throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362418)))
                val included = IncludedLayoutBinding.bind(o)
                // Case 2 and the else branch check the same container ID, each inside its own
                // layout.
                val fC = ViewBindings.findChildViewById<View>(root, 2131362562) as FragmentContainerView?
                if (fC == null) throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362562)))
                return ToolbarBinding(root as ConstraintLayout, included)
            }
            else -> {
                val inflater = activity.getLayoutInflater()
                val root = inflater.inflate(2131558432, null, false)
                val bNV =
                    ViewBindings.findChildViewById<View>(root, 2131361951) as BottomNavigationView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: "
                                .plus(root.resources.getResourceName(2131361951))
                        )
                // The ViewStub is passed on as found, not inflated; inflating it is left to the
                // code that uses the binding.
                val vS1 = ViewBindings.findChildViewById<View>(root, 2131362008) as ViewStub?
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(root.resources.getResourceName(2131362008))
                    )
                val h = ViewBindings.findChildViewById<View>(root, 2131362290)
                if (h == null) throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362290)))
                // The header is bound before the container check, so a missing container is
                // reported only after the header binding succeeds.
                val headerBinding = HeaderCardBinding.bindWithExtras(h)
                val fC = ViewBindings.findChildViewById<View>(root, 2131362562) as FragmentContainerView?
                if (fC == null) throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(2131362562)))
                return NavigationBinding(root as ConstraintLayout, bNV, vS1, headerBinding)
            }
        }
    }
}

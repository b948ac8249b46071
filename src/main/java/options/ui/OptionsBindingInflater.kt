/*
 * Inflates the options fragment layout and builds its view binding by looking up the back button,
 * the included form and the options list by id. Each lookup must succeed before the next runs. The
 * first missing view stops the build with a NullPointerException that names that view's resource.
 * The back button is only checked for presence and is not passed into the binding.
 */
package options.ui

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormBinding
import com.zenvevio.lifestyle.databinding.FragmentOptionsBinding
import androidx.viewbinding.ViewBindings

internal object OptionsBindingInflater : (LayoutInflater) -> FragmentOptionsBinding {
    override fun invoke(p1: LayoutInflater): FragmentOptionsBinding {
        // The layout is inflated with no parent and attachToRoot false, so the caller gets a
        // detached root view and must attach it itself.
        val rootView = p1.inflate(
            com.zenvevio.lifestyle.R.layout.fragment_options,
            null,
            false
        )
        val i = com.zenvevio.lifestyle.R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<android.view.View>(rootView, i)
        if (btnBack != null) {
            // id of the included form layout
            val i2 = 2131362771
            val formView = ViewBindings.findChildViewById<android.view.View>(rootView, i2)
            if (formView != null) {
                // The included form gets its own binding first, and that binding is then passed
                // into the outer one.
                val form = FormBinding.bindForm(formView)
                val i3 = com.zenvevio.lifestyle.R.id.rvOptions
                val rvOptions = ViewBindings.findChildViewById<android.view.View>(rootView, i3)
                if (rvOptions != null) {
                    // These casts assume the root is a ConstraintLayout and the list is a
                    // RecyclerView; if either view has another type, the cast throws
                    // ClassCastException.
                    val rootBindingView = FragmentOptionsBinding(
                        rootView as ConstraintLayout,
                        form,
                        rvOptions as RecyclerView
                    )
                    return rootBindingView
                } else {
                    // The error message is built from the resource name of the missing id, so the
                    // id must exist in the app's resources.
                    val resourceName = rootView.resources.getResourceName(i3)
                    val missingId = "Missing required view with ID: ".plus(resourceName)
                    throw NullPointerException(missingId)
                }
            } else {
                val resourceName = rootView.resources.getResourceName(i2)
                val missingId = "Missing required view with ID: ".plus(resourceName)
                throw NullPointerException(missingId)
            }
        } else {
            val resourceName = rootView.resources.getResourceName(i)
            val missingId = "Missing required view with ID: ".plus(resourceName)
            throw NullPointerException(missingId)
        }
    }
}

/*
 * Inflates the onboarding fragment view without a parent and builds a FragmentOnboardingBinding
 * from its root ConstraintLayout, a required ConstraintLayout child and a required RecyclerView
 * child. If either child is missing, it throws NullPointerException with that child's resource
 * name.
 */
package app.onboarding

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.onboarding.databinding.FragmentOnboardingBinding

object OnboardingBindingInflater: (LayoutInflater) -> FragmentOnboardingBinding{
    override fun invoke(inflater: LayoutInflater): FragmentOnboardingBinding {
        val view = inflater.inflate(2131558506, null, false)
        // Id of the first required child view that is missing.
        var missingId = 2131362416
        val layout = ViewBindings.findChildViewById<android.view.View>(view, 2131362416) as ConstraintLayout?
        if (layout != null) {
            // Advances only after the first child is found, so the error names whichever lookup
            // failed first.
            missingId = 2131363044
            val recyclerView = ViewBindings.findChildViewById<android.view.View>(view, 2131363044) as RecyclerView?
            if (recyclerView != null) {
                return FragmentOnboardingBinding(view as ConstraintLayout, layout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

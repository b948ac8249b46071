/*
 * Inflates the tabbed lifestyle layout without a parent and binds its five required children into
 * a FragmentLifestyleBinding, so the class can serve as a plain (LayoutInflater) -> binding
 * function. Children are looked up one at a time inside nested null checks. missingId is moved
 * forward before each lookup, so whenever a lookup returns null, control falls through to the
 * single throw that names that view. The companion instance gives callers one reusable factory.
 */
package app.hilt.fragment

import app.binding.TabbedLayoutBinding as FragmentLifestyleBinding
import app.state.binding.ErrorStateBinding
import app.layout.binding.IncludedLayoutBinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class FragmentLifestyleBindingInflater : (LayoutInflater) -> FragmentLifestyleBinding {
    override fun invoke(p1: LayoutInflater): FragmentLifestyleBinding {
        // With a null root and attachToRoot false, the inflated view is returned unattached, so
        // the caller decides where it goes.
        val rootView = p1.inflate(2131558498, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362183
        val errorView: View? = ViewBindings.findChildViewById(rootView, 2131362183)
        if (errorView != null) {
            // Each included layout is bound before the next lookup. If a later view is missing,
            // the bindings already built are discarded when the throw happens.
            val errorState = ErrorStateBinding.bind(errorView)
            missingId = 2131362418
            val includedView: View? = ViewBindings.findChildViewById(rootView, 2131362418)
            if (includedView != null) {
                val included = IncludedLayoutBinding.bind(includedView)
                missingId = 2131362861
                // This view is only checked for presence and is not passed to the binding
                // constructor. Even so, its absence still fails the whole inflation.
                val requiredView: View? = ViewBindings.findChildViewById(rootView, 2131362861)
                if (requiredView != null) {
                    missingId = 2131362863
                    val tabLayout: TabLayout? = ViewBindings.findChildViewById(rootView, 2131362863)
                    if (tabLayout != null) {
                        missingId = 2131363053
                        val viewPager: ViewPager2? = ViewBindings.findChildViewById(rootView, 2131363053)
                        if (viewPager != null) {
                            // The cast requires the inflated root to be a ConstraintLayout.
                            // Otherwise a ClassCastException is raised instead of the
                            // NullPointerException below.
                            return FragmentLifestyleBinding(
                                rootView as ConstraintLayout,
                                errorState,
                                included,
                                tabLayout,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. For example, if the tab layout is
        // missing, missingId still holds the id set just before that lookup, and getResourceName
        // turns it into a readable resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        @JvmField
        val instance = FragmentLifestyleBindingInflater()
    }
}

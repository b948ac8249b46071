/*
 * Inflates the nutrition details layout and builds its binding from five required child views,
 * looked up in a fixed nested order. Before each lookup the code records that view's id. When a
 * lookup returns null, control falls through to the end, and the exception names the first missing
 * view. Because the class is a function type, its shared companion instance can be passed as a
 * plain function value.
 */
package app.nutrition

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.layout.binding.IncludedLayoutBinding as PlayerBinding
import app.state.binding.ErrorStateBinding as ToolbarBinding
import com.google.android.material.tabs.TabLayout
import app.binding.TabbedLayoutBinding as FragmentNutritionBinding

class NutritionBindingInflater : (LayoutInflater) -> FragmentNutritionBinding {
    override fun invoke(inflater: LayoutInflater): FragmentNutritionBinding {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root view goes.
        val view = inflater.inflate(2131558501, null, false)
        // id of the view being looked up, reported when it is missing
        var id = 2131362183
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362183)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = 2131362418
            val playerView = ViewBindings.findChildViewById<View>(view, 2131362418)
            if (playerView != null) {
                val player = PlayerBinding.bind(playerView)
                id = 2131362861
                // This view is only checked for presence, and the binding does not keep it.
                if (ViewBindings.findChildViewById<View>(view, 2131362861) != null) {
                    id = 2131362863
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362863)
                    if (tabLayout != null) {
                        id = 2131363053
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363053)
                        if (viewPager != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type throws ClassCastException here.
                            return FragmentNutritionBinding(view as ConstraintLayout, toolbar, player, tabLayout, viewPager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        val inflater = NutritionBindingInflater()
    }
}

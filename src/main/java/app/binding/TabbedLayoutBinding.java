/*
 * Holds the root ConstraintLayout of a tabbed screen, its TabLayout and ViewPager2, and two nested
 * bindings for included layouts. The constructor only stores the references.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import app.layout.binding.IncludedLayoutBinding;
import app.state.binding.ErrorStateBinding;

public final class TabbedLayoutBinding implements ViewBinding {
    public final ErrorStateBinding errorLayout;
    public final IncludedLayoutBinding loadingLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final ConstraintLayout rootLayout;

    public TabbedLayoutBinding(ConstraintLayout rootLayout, ErrorStateBinding header, IncludedLayoutBinding content, TabLayout tabLayout, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        // The header argument becomes errorLayout and content becomes loadingLayout, so callers
        // must pass the error state second and the included layout third.
        this.errorLayout = header;
        this.loadingLayout = content;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}

/*
 * Keeps references to a bottom navigation bar, a view stub and a nested HeaderCardBinding under a
 * ConstraintLayout root, so the header card's own views are reached through content.
 */
package app.binding4;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding3.HeaderCardBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class NavigationBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigation;
    public final HeaderCardBinding content;
    public final ConstraintLayout root;
    /**
     * A ViewStub is removed from the view tree once it is inflated, and this field keeps pointing
     * at the detached stub.
     */
    public final ViewStub viewStub;

    public NavigationBinding(ConstraintLayout root, BottomNavigationView bottomNavigation, ViewStub viewStub, HeaderCardBinding content) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.viewStub = viewStub;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Collects the fragment for a new fragment component, then creates it from the app component and
 * the enclosing activity component. Build does not pass the stored fragment on, so the new
 * component depends only on those two parents.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ComponentBinder) inside an activity component.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelFactoryComponent viewModelFactoryComponent;
    public Fragment fragment;

    public FragmentCBuilder(AppComponent appComponent, ViewModelFactoryComponent viewModelFactoryComponent) {
        this.appComponent = appComponent;
        this.viewModelFactoryComponent = viewModelFactoryComponent;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Each call returns a fresh component; nothing is cached here.
        return new ComponentBinder(appComponent, viewModelFactoryComponent);
    }
}

/*
 * Collects a view model's SavedStateHandle and lifecycle, then creates its component from the app
 * component, the activity-retained component and that handle. Callers set the handle before build,
 * since it is read only then; the lifecycle is stored but not passed to the new component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (DependencyProvider) for one view model, around its SavedStateHandle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // If savedStateHandle was never set, the field's default null is passed on here, and each
        // call builds a new component.
        return new DependencyProvider(appComponent, activityComponent, savedStateHandle);
    }
}

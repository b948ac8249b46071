/*
 * Collects the activity for a new activity component and then creates it from the app and
 * activity-retained components. The stored activity is not passed on by build, which uses only the
 * two parents given at construction.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component (ViewModelFactoryComponent) inside an activity-retained component.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;
    public Activity activity;

    public ActivityCBuilder(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call makes a new component.
        return new ViewModelFactoryComponent(appComponent, activityComponent);
    }
}

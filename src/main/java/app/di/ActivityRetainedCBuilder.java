package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (ActivityComponentImpl) for the app component; the runtime's
 * ActivityRetainedComponentManager asks for it once per retained activity scope.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityComponentImpl(appComponent);
    }
}

/*
 * Retained-scope component object that keeps the AppComponent and two memoized providers built
 * from ProviderFactory ids 0 and 1. Each provider is wrapped in DoubleCheck, so the first get
 * creates the object and later gets return that same instance, and getActivityRetainedLifecycle
 * keeps handing out one RetainedLifecycleImpl per component. A new activity builder is created on
 * each request and given both this component and the AppComponent.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, GeneratedComponent {

    public final ActivityComponentImpl self = this;
    public final AppComponent appComponent;

    public final Provider closeableRegistryProvider;
    public final Provider activityHolderProvider;

    public ActivityComponentImpl(AppComponent appComponent) {

        this.appComponent = appComponent;
        // The ids must match ProviderFactory's cases: 0 yields the RetainedLifecycleImpl cast in
        // getActivityRetainedLifecycle, 1 the ActivityHolder, and any other id would throw
        // AssertionError on the first get.
        this.closeableRegistryProvider = DoubleCheck.provider(new ProviderFactory(0));
        this.activityHolderProvider = DoubleCheck.provider(new ProviderFactory(1));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(appComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) closeableRegistryProvider.get();
    }
}

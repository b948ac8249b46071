package app.di;

import components.GeneratedComponentTag;
import inject.Provider2;
import scope.CookieTracker;

public final class ActivityComponentImpl implements dagger.hilt.android.internal.managers.zza,
        dagger.hilt.android.internal.managers.zzf, GeneratedComponentTag {

    public final ActivityComponentImpl self = this;
    public final AppComponent appComponent;

    public final Provider2 closeableRegistryProvider;
    public final Provider2 activityHolderProvider;

    public ActivityComponentImpl(AppComponent appComponent) {

        this.appComponent = appComponent;
        // Ids 0 and 1 must stay in step with ProviderFactory's switch. Any other id throws as soon
        // as its provider is queried.
        this.closeableRegistryProvider = CookieTracker.memoize(new ProviderFactory(0));
        this.activityHolderProvider = CookieTracker.memoize(new ProviderFactory(1));
    }
}

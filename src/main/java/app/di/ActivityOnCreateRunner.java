/*
 * Runs per-activity setup when an activity's context becomes available, choosing the work by the
 * kind given at construction. Kinds 0, 1 and 2 treat the host as ChromeCastActivity,
 * LaunchActivity and MainActivity. Each of these reaches the AppComponent through the activity's
 * generated ViewModelFactoryComponent and copies provider results into the activity's fields once,
 * guarded by a per-activity flag. Any other kind performs the AppCompat delegate setup instead. A
 * kind that does not match the host's real class fails with ClassCastException at the first cast.
 */
package app.di;

import app.router.DeepLinkRouter;
import com.zenvevio.ChromeCastActivity;
import com.zenvevio.LaunchActivity;
import com.zenvevio.MainActivity;
import com.zenvevio.data.CastStateResult;
import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.savedstate.SavedStateRegistry;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ActivityOnCreateRunner implements OnContextAvailableListener {

    /**
     * Selects the switch branch; every value other than 0, 1 and 2 takes the delegate-setup
     * branch.
     */
    public final int kind;
    public final AppCompatActivity hostActivity;

    public ActivityOnCreateRunner(AppCompatActivity hostActivity, int kind) {
        this.kind = kind;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppCompatActivity hostActivity = this.hostActivity;
        switch (this.kind) {

            case 0: {
                ChromeCastActivity chromeCastActivity = (ChromeCastActivity) hostActivity;
                // The flag is raised before any provider is called, so every later callback on the
                // same activity returns without touching the providers.
                if (!chromeCastActivity.injected) {

                    chromeCastActivity.injected = true;

                    // The generated component is cast through ModuleMarker to
                    // ViewModelFactoryComponent, which implements that marker; a component of any
                    // other type throws ClassCastException here.
                    ViewModelFactoryComponent viewModelFactoryComponent = (ViewModelFactoryComponent) (ModuleMarker) chromeCastActivity.generatedComponent();
                    AppComponent appComponent = viewModelFactoryComponent.appComponent;

                    CastStateResult castStateResult = (CastStateResult) appComponent.castStateProvider.get();

                    chromeCastActivity.router = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();
                    chromeCastActivity.credentialsManager = appComponent.provideSharedPreferencesStore();
                }
                return;
            }

            case 1: {

                LaunchActivity launchActivity = (LaunchActivity) hostActivity;
                if (!launchActivity.injected) {

                    launchActivity.injected = true;

                    ViewModelFactoryComponent viewModelFactoryComponent = (ViewModelFactoryComponent) (ScopeMarker) launchActivity.generatedComponent();
                    AppComponent appComponent = viewModelFactoryComponent.appComponent;

                    DeepLinkRouter router = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();

                    appComponent.provideNavigator();
                    launchActivity.credentialsManager = appComponent.provideSharedPreferencesStore();
                }
                return;
            }

            case 2: {

                MainActivity mainActivity = (MainActivity) hostActivity;
                // Same once-only rule as the other branches: the flag is set first, then the
                // fields are filled.
                if (!mainActivity.isComponentReady) { // Check if already hilt injected

                    mainActivity.isComponentReady = true;

                    ViewModelFactoryComponent viewModelFactoryComponent = (ViewModelFactoryComponent) (ComponentMarker) mainActivity.generatedComponent();
                    AppComponent appComponent = viewModelFactoryComponent.appComponent;

                    mainActivity.deepLinkProcessor = appComponent.provideNavigator();

                    mainActivity.appConfig = appComponent.provideSharedPreferencesStore();
                    mainActivity.sessionTracker = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();

                    // MainScope creates a new scope on each injection; the precondition check
                    // throws NullPointerException if it returns null.
                    CoroutineScope newMainScope = CoroutineScopeKt.MainScope();
                    Preconditions.checkNotNullFromProvides(newMainScope);

                    mainActivity.coroutineScope = newMainScope;
                    mainActivity.shouldInflateStub = (Boolean) appComponent.inflateStubProvider.get();
                }
                return;
            }

            default: {

                // Sets up the delegate with the state saved under its key.
                AppCompatDelegate delegate = hostActivity.getDelegate();
                // The view factory is installed before the delegate's onCreate, the order the
                // AppCompat delegate expects.
                delegate.installViewFactory();

                SavedStateRegistry active = hostActivity.getSavedStateRegistry();
                // consumeRestoredStateForKey returns null when nothing was saved, as on a first
                // launch, and removes the bundle once read, so a second read also gets null.
                Bundle restored = active.consumeRestoredStateForKey("androidx:appcompat");

                delegate.onCreate(restored);
                return;
            }
        }
    }

}

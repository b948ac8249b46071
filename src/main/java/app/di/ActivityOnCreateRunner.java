package app.di;

import app.router.DeepLinkRouter;
import com.zenvevio.ChromeCastActivity;
import com.zenvevio.LaunchActivity;
import com.zenvevio.MainActivity;
import com.zenvevio.data.CastStateResult;
import contextaware.ContextReadyListener;
import dispatch.MainDispatcher;
import host.HostActivity;
import host.HostDelegate;
import state.SavedStateStore;

/**
 * kind picks the activity: 0 is ChromeCastActivity, 1 is LaunchActivity and 2 is MainActivity. Any
 * other kind restores the host delegate. A kind that does not match the host throws
 * ClassCastException.
 */
public final class ActivityOnCreateRunner implements ContextReadyListener {

    public final int kind;
    public final HostActivity hostActivity;

    public ActivityOnCreateRunner(HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextReady() {
        HostActivity hostActivity = this.hostActivity;
        switch (this.kind) {

            case 0: {
                ChromeCastActivity chromeCastActivity = (ChromeCastActivity) hostActivity;
                if (!chromeCastActivity.injected) {

                    // The flag is set before any lookup, so if a provider throws, the activity
                    // stays marked and injection is not retried.
                    chromeCastActivity.injected = true;

                    // Throws ClassCastException unless the generated component is a
                    // ViewModelFactoryComponent.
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
                if (!mainActivity.isComponentReady) { // Check if already hilt injected

                    // Same once-only rule as the other cases: a later onContextReady on this
                    // instance does nothing here.
                    mainActivity.isComponentReady = true;

                    ViewModelFactoryComponent viewModelFactoryComponent = (ViewModelFactoryComponent) (ComponentMarker) mainActivity.generatedComponent();
                    AppComponent appComponent = viewModelFactoryComponent.appComponent;

                    mainActivity.deepLinkProcessor = appComponent.provideNavigator();

                    mainActivity.appConfig = appComponent.provideSharedPreferencesStore();
                    mainActivity.sessionTracker = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();

                    kotlinx.coroutines.scheduling.zzd scheduler = kotlinx.coroutines.zzam.zza;
                    MainDispatcher newMainScope = kotlinx.coroutines.internal.zzr.zza_2;
                    com.bumptech.glide.zze.zzh(newMainScope);

                    mainActivity.coroutineScope = newMainScope;
                    mainActivity.shouldInflateStub = (Boolean) appComponent.inflateStubProvider.get();
                }
                return;
            }

            default: {

                // Sets up the delegate with the state saved under its key.
                HostDelegate delegate = hostActivity.getHostDelegate();
                delegate.prepare();

                SavedStateStore active = ((SavedStateStore) hostActivity.savedStateController.registry);
                // Only state saved under exactly this key is read; a different key finds none.
                active.consumeRestoredState("androidx:appcompat");

                delegate.complete();
                return;
            }
        }
    }

}

/*
 * Shared Hilt fragment base for four screens picked by variant. It wraps the fragment's context
 * for the component, creates the component manager lazily and injects the concrete fragment's
 * fields from the app component. On attach, super.onAttach runs first, then the context wrapper is
 * built once and injection runs once. After that, getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out component-aware objects. Branches differ only in the
 * initializer called and the fields injected, and the four initializers have identical bodies.
 */
package app.splash;



import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.ComponentBinder;
import app.explore.ExploreComponent;
import app.home.HomeComponent;

import com.zenvevio.data.CastStateResult;
import com.zenvevio.explore.ExploreFragment;
import com.zenvevio.home.HomeFragment;
import com.zenvevio.splash.SplashFragment;
import com.zenvevio.vdp.VideoDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import app.router.DeepLinkRouter;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import video.detail.VideoDetailComponent;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, built on the first attach or the first getContext with a
     * non-null base context and then kept; nothing here resets it, so it survives detach and
     * reattach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from the base context when componentContext is built; when true, getContext returns the
     * kept wrapper even after the base context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to threads
     * that read it without taking lock.
     */
    public volatile FragmentComponentManager componentManager;
    // 0 = splash, 1 = explore, 2 = video detail, otherwise home
    public final int variant;
    /**
     * Guards only the creation of componentManager; nothing else synchronizes on it.
     */
    public final Object lock;
    /**
     * Set before the casts and lookups in injectIfNecessary, so injection runs at most once per
     * instance and a failure part-way is not retried on a later attach.
     */
    public boolean injected;

    /**
     * variant is fixed for the fragment's lifetime and must match the subclass, since
     * injectIfNecessary casts this to the fragment type of the chosen branch.
     */
    public HiltBaseFragment(int variant) {
        super();
        this.variant = variant;
        lock = new Object();
        injected = false;
    }

    /**
     * Double-checked lazy creation: the first null test skips the lock once a manager exists, and
     * the second, inside lock, stops two racing threads from each building one. Every later call
     * returns the same manager's component.
     */
    private final Object generatedComponentForSplash() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Same lazy creation as generatedComponentForSplash, used for variant 1.
     */
    private final Object generatedComponentForExplore() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Same lazy creation, used for variant 2.
     */
    private final Object generatedComponentForVideoDetail() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        // All four branches are the same apart from the initializer they call.
        switch (variant) {
            case 0:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                    // Because componentContext is built only while null, a second attach to a
                    // different activity would keep the old activity's wrapper; checkState throws
                    // IllegalStateException then, while a first attach with a null wrapper, or a
                    // reattach to the same activity, passes.
                    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initializeComponentContextForSplash();
                    injectIfNecessary();
                    return;
                }
            case 1:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initializeComponentContextForExplore();
                    injectIfNecessary();
                    return;
                }
            case 2:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initializeComponentContextForVideoDetail();
                    injectIfNecessary();
                    return;
                }
            default:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initializeComponentContextForHome();
                    injectIfNecessary();
                    return;
                }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, no check against an earlier context is made here.
        // Repeating the initializer and injection is harmless: the wrapper is built only while
        // null and injection runs only once.
        switch (variant) {
            case 0:
                super.onAttach(context);
                initializeComponentContextForSplash();
                injectIfNecessary();
                return;
            case 1:
                super.onAttach(context);
                initializeComponentContextForExplore();
                injectIfNecessary();
                return;
            case 2:
                super.onAttach(context);
                initializeComponentContextForVideoDetail();
                injectIfNecessary();
                return;
            default:
                super.onAttach(context);
                initializeComponentContextForHome();
                injectIfNecessary();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call clones the base inflater into a fresh wrapper built from it, separate from
        // componentContext, so views inflated by this fragment get a context tied to the fragment.
        // All branches are identical.
        switch (variant) {
            case 0:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 1:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 2:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            default:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Every branch returns the component of the one shared componentManager; the default
        // branch inlines the same double-checked creation as the helpers.
        switch (variant) {
            case 0:
                return generatedComponentForSplash();
            case 1:
                return generatedComponentForExplore();
            case 2:
                return generatedComponentForVideoDetail();
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Builds the wrapper only while componentContext is null, so repeated attaches and getContext
     * calls reuse it. It calls super.getContext() rather than getContext(), because the override
     * would call this initializer again before the field is set and recurse without end.
     */
    public void initializeComponentContextForSplash() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Body identical to initializeComponentContextForSplash.
     */
    public void initializeComponentContextForVideoDetail() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Body identical to initializeComponentContextForSplash; used by variant 1.
     */
    public void initializeComponentContextForExplore() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Body identical to initializeComponentContextForSplash; used by the home path.
     */
    public void initializeComponentContextForHome() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the concrete fragment's dependencies once.
    public final void injectIfNecessary() {
        switch (variant) {
            case 0:
                // The flag is flipped before the work, so any later call returns at once.
                if (!injected) {
                    injected = true;
                    // Both casts throw ClassCastException if the component is not a
                    // SplashComponent or this fragment is not a SplashFragment, so variant 0 must
                    // only be used by that subclass.
                    SplashComponent splashComponent = (SplashComponent) generatedComponent();
                    SplashFragment fragment = (SplashFragment) this;
                    // The component from generatedComponent() must also be a ComponentBinder; its appComponent
                    // supplies every field set here.
                    AppComponent appComponent = ((ComponentBinder) splashComponent).appComponent;
                    fragment.router = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();
                    fragment.sessionManager = appComponent.sessionManager();
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ExploreComponent exploreComponent = (ExploreComponent) generatedComponent();
                    ExploreFragment fragment = (ExploreFragment) this;
                    ComponentBinder componentBinder = (ComponentBinder) exploreComponent;
                    // The main dispatcher comes from Dispatchers rather than the component; the
                    // router comes from the app component reached through ComponentBinder.
                    fragment.mainDispatcher = Dispatchers.getMain();
                    fragment.router = (DeepLinkRouter) componentBinder.appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    VideoDetailComponent videoDetailComponent = (VideoDetailComponent) generatedComponent();
                    // Variant 2 requires a VideoDetailFragment, which gets five fields: its router, credentials
                    // store, share-link processor, cast state and Iterable client.
                    VideoDetailFragment fragment = (VideoDetailFragment) this;
                    AppComponent appComponent = ((ComponentBinder) videoDetailComponent).appComponent;
                    fragment.router = (app.router.DeepLinkRouter) appComponent.deepLinkRouterProvider.get();
                    fragment.credentialsManager = appComponent.provideSharedPreferencesStore();
                    fragment.deepLinkProcessor = appComponent.provideNavigator();
                    // Cast state and the Iterable client come from providers and are cast to their
                    // field types, while the preferences store and navigator come from direct
                    // provide methods.
                    fragment.castStateResult = (CastStateResult) appComponent.castStateResultProvider.get();
                    fragment.iterableApi = (com.iterable.iterableapi.IterableApi) appComponent.iterableApiProvider.get();
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    // Home gets three fields: the router, the navigator as deepLinkProcessor and
                    // the preferences store as credentialsManager.
                    HomeComponent homeComponent = (HomeComponent) generatedComponent();
                    HomeFragment fragment = (HomeFragment) this;
                    AppComponent appComponent = ((ComponentBinder) homeComponent).appComponent;
                    fragment.router = (DeepLinkRouter) appComponent.deepLinkRouterProvider.get();
                    fragment.deepLinkProcessor = appComponent.provideNavigator();
                    fragment.credentialsManager = appComponent.provideSharedPreferencesStore();
                }
                return;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every branch wraps the superclass factory with Hilt's fragment factory, passing it along
        // as the delegate, so view models can be built from the fragment's component.
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Context getContext() {
        // Returns the wrapper, not the base context. Traced: before any attach, with the base
        // context null and the flag false, it returns null; after detach, a null base with the
        // flag true returns the kept wrapper; with a non-null base it builds the wrapper if needed
        // and returns it.
        switch (variant) {
            case 0:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !disableGetContextFix) {
                        contextWrapper = null;
                    } else {
                        initializeComponentContextForSplash();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 1:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !disableGetContextFix) {
                        contextWrapper = null;
                    } else {
                        initializeComponentContextForExplore();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 2:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !disableGetContextFix) {
                        contextWrapper = null;
                    } else {
                        initializeComponentContextForVideoDetail();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            default:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !disableGetContextFix) {
                        contextWrapper = null;
                    } else {
                        initializeComponentContextForHome();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
        }
    }
}

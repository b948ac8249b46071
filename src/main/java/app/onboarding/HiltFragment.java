/*
 * Shared Hilt base for three dialog fragments, picked by variant. Variants 0 and 1 inject
 * credentialsManager into OnboardingFragment or LoadingFragment from the component's
 * sessionManager(); any other value builds the component but assigns nothing. On attach,
 * ensureComponentContext wraps the host context once, generatedComponent lazily creates the
 * FragmentComponentManager under a double-checked lock, and the injected flag limits injection to
 * the first attach. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory route
 * through Hilt wrappers. Apart from the injection target in onAttach, the branches of each switch
 * run the same code, so any change must be copied to all three.
 */
package app.onboarding;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ComponentBinder;
import app.home.HomeMarker;
import app.home.LoadingFragment;

import video.detail.CustomPlaylistsDialogFragment;
import video.detail.VideoDetailEvent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.zenvevio.onboarding.OnboardingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentContext from the host context. getContext returns it, and
     * onAttach(Activity) compares it against the new activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * When true, getContext keeps returning componentContext even while the host context is null.
     * It is set only when componentContext is first built.
     */
    public boolean contextRequired;
    /**
     * volatile, so the unlocked null check in the double-checked lock sees a manager that another
     * thread has fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    // Selects which of the fragments sharing this base the injection code is for.
    public final int variant;
    public final Object lock = new Object();
    /**
     * Set once by whichever onAttach runs first, so fields are injected only once.
     */
    public boolean injected = false;

    /**
     * Every switch treats 0 and 1 specially and sends all other values to its default branch.
     */
    public HiltFragment(int variant) {
        this.variant = variant;
    }

    /**
     * The outer null test skips the lock once the manager exists. The inner test, made under the
     * lock, stops two threads from both creating one. Only variant 0 calls this;
     * generatedComponent repeats the same code for the other variants.
     */
    private final Object getComponentManagerLocked() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * checkState fails when componentContext was already built for an activity other than the one
     * passed now.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
            case 0:
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                // injected is set before the casts, so if a cast throws, later attaches do not
                // retry the injection.
                if (!this.injected) {
                    this.injected = true;
                    // Both casts, to the variant's component interface and then to
                    // ComponentBinder, must hold for the returned component, or a
                    // ClassCastException is thrown.
                    OnboardingDataSource injector = (OnboardingDataSource) generatedComponent();
                    ((OnboardingFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                    return;
                }
                return;
            case 1:
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper2 = this.componentContext;
                Preconditions.checkState(wrapper2 == null || FragmentComponentManager.findActivity(wrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    // Variant 1 fills LoadingFragment's credentialsManager from the same
                    // sessionManager() call.
                    HomeMarker injector2 = (HomeMarker) generatedComponent();
                    LoadingFragment fragment = (LoadingFragment) this;
                    fragment.credentialsManager = ((ComponentBinder) injector2).appComponent.sessionManager();
                    return;
                }
                return;
            default:
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper3 = this.componentContext;
                Preconditions.checkState(wrapper3 == null || FragmentComponentManager.findActivity(wrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    // The result is unused, but the call still creates the component and performs
                    // the cast, so a wrong component type fails here.
                    VideoDetailEvent injector3 = (VideoDetailEvent) generatedComponent();
                    // CustomPlaylistsDialogFragment has no injected members.
                    return;
                }
                return;
        }
    }

    /**
     * Super runs first, then the same once-only injection as onAttach(Activity). The injected flag stops the
     * second of the two calls from injecting again.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                // This overload skips the same-activity check of onAttach(Activity) and goes
                // straight to building the wrapper.
                super.onAttach(context);
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    OnboardingDataSource injector = (OnboardingDataSource) generatedComponent();
                    ((OnboardingFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                    return;
                }
                return;
            case 1:
                super.onAttach(context);
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    HomeMarker injector2 = (HomeMarker) generatedComponent();
                    LoadingFragment fragment = (LoadingFragment) this;
                    fragment.credentialsManager = ((ComponentBinder) injector2).appComponent.sessionManager();
                    return;
                }
                return;
            default:
                super.onAttach(context);
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    VideoDetailEvent injector3 = (VideoDetailEvent) generatedComponent();
                    // CustomPlaylistsDialogFragment has no injected members.
                    return;
                }
                return;
        }
    }

    /**
     * Every variant clones the super inflater with a ViewComponentManager.FragmentContextWrapper built from it and this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // Each call makes a new wrapper around the inflater's context, separate from
                // componentContext, so views inflated by the clone get a context tied to this
                // fragment.
                return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
            case 1:
                LayoutInflater inflater2 = super.onGetLayoutInflater(bundle);
                return inflater2.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater2, this));
            default:
                LayoutInflater inflater3 = super.onGetLayoutInflater(bundle);
                return inflater3.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater3, this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Every branch lazily creates one FragmentComponentManager per fragment and returns its
        // generatedComponent(). Variant 0 goes through getComponentManagerLocked.
        switch (this.variant) {
            case 0:
                return getComponentManagerLocked();
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
        }
    }

    /**
     * Builds componentContext once. contextRequired is read from super.getContext() at that moment and
     * never recomputed, because later calls return early.
     */
    public void ensureComponentContext() {
        switch (this.variant) {
            case 0:
                if (this.componentContext == null) {
                    // Reads super.getContext(), not this class's getContext(), which would call
                    // back into ensureComponentContext while componentContext is still null.
                    this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    // A true result makes getContext keep returning the wrapper after the host
                    // context goes away.
                    this.contextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            case 1:
                if (this.componentContext == null) {
                    this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.contextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
            default:
                if (this.componentContext == null) {
                    this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    this.contextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                    return;
                }
                return;
        }
    }

    /**
     * All variants wrap super.getDefaultViewModelProviderFactory() the same way.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                // The stock factory from super is passed in together with this fragment. The three
                // branches are identical.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns null only when there is no host context and contextRequired is false. Otherwise it
     * builds componentContext if needed and returns it. Example: before attach, super.getContext()
     * is null and contextRequired is still false, so callers get null.
     */
    @Override
    public final Context getContext() {
        ViewComponentManager.FragmentContextWrapper contextWrapper;
        switch (this.variant) {
            case 0:
                if (super.getContext() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
            case 1:
                if (super.getContext() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
            default:
                if (super.getContext() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
        }
    }
}

package app.onboarding;

import checks.Preconditions;
import components.GeneratedComponentManager;
import app.di.ComponentBinder;
import app.home.HomeMarker;
import app.home.LoadingFragment;
import app.util2.ResultUtils;
import video.detail.CustomPlaylistsDialogFragment;
import video.detail.VideoDetailEvent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.zzm;
import androidx.lifecycle.zzaz;

import com.bumptech.glide.zzd;
import com.zenvevio.onboarding.OnboardingFragment;

import dagger.hilt.android.internal.managers.zzg;
import dagger.hilt.android.internal.managers.zzi;

/**
 * Shared base for three fragments. The casts below throw ClassCastException unless variant matches
 * the concrete subclass: 0 is OnboardingFragment, 1 is LoadingFragment, and any other value is
 * CustomPlaylistsDialogFragment.
 */
public abstract class HiltFragment extends zzm implements GeneratedComponentManager {
    public zzi componentContext;
    public boolean contextRequired;
    public volatile zzg componentManager;
    // Selects which of the fragments sharing this base the injection code is for.
    public final int variant;
    /**
     * Guards lazy creation of componentManager. The volatile field lets the unlocked first check
     * see a fully built object.
     */
    public final Object lock = new Object();
    /**
     * Set once by whichever of zzaj or zzak runs first, so fields are injected only once.
     */
    public boolean injected = false;

    public HiltFragment(int variant) {
        this.variant = variant;
    }

    /**
     * Double-checked creation. Once componentManager is set, later calls skip the lock.
     */
    private final Object getComponentManagerLocked() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new zzg(this);
                }
            }
        }
        return this.componentManager.zzb();
    }

    /**
     * Only a first attach, or a repeat with the same activity as the existing componentContext,
     * passes the state check. The switch arms differ only in what they inject.
     */
    @Override
    public final void zzaj(Activity activity) {
        switch (this.variant) {
            case 0:
                this.zzbc_2 = true;
                zzi wrapper = this.componentContext;
                Preconditions.checkState(wrapper == null || zzg.zzc(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    OnboardingDataSource injector = (OnboardingDataSource) generatedComponent();
                    ((OnboardingFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                    return;
                }
                return;
            case 1:
                this.zzbc_2 = true;
                zzi wrapper2 = this.componentContext;
                Preconditions.checkState(wrapper2 == null || zzg.zzc(wrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
                this.zzbc_2 = true;
                zzi wrapper3 = this.componentContext;
                Preconditions.checkState(wrapper3 == null || zzg.zzc(wrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    VideoDetailEvent injector3 = (VideoDetailEvent) generatedComponent();
                    ((CustomPlaylistsDialogFragment) this).dependency = ((ComponentBinder) injector3).singletonComponent.provideDependency();
                    return;
                }
                return;
        }
    }

    /**
     * Super runs first, then the same once-only injection as zzaj. The injected flag stops the
     * second of the two calls from injecting again.
     */
    @Override
    public final void zzak(Context context) {
        switch (this.variant) {
            case 0:
                super.zzak(context);
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    OnboardingDataSource injector = (OnboardingDataSource) generatedComponent();
                    ((OnboardingFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                    return;
                }
                return;
            case 1:
                super.zzak(context);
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
                super.zzak(context);
                ensureComponentContext();
                if (!this.injected) {
                    this.injected = true;
                    VideoDetailEvent injector3 = (VideoDetailEvent) generatedComponent();
                    ((CustomPlaylistsDialogFragment) this).dependency = ((ComponentBinder) injector3).singletonComponent.provideDependency();
                    return;
                }
                return;
        }
    }

    /**
     * Every variant clones the super inflater with a zzi built from it and this fragment.
     */
    @Override
    public final LayoutInflater zzaq(Bundle bundle) {
        switch (this.variant) {
            case 0:
                LayoutInflater inflater = super.zzaq(bundle);
                return inflater.cloneInContext(new zzi(inflater, this));
            case 1:
                LayoutInflater inflater2 = super.zzaq(bundle);
                return inflater2.cloneInContext(new zzi(inflater2, this));
            default:
                LayoutInflater inflater3 = super.zzaq(bundle);
                return inflater3.cloneInContext(new zzi(inflater3, this));
        }
    }

    /**
     * Variant 0 calls the shared helper, while the other arms inline the same double-checked
     * creation. Changes must be made in all three.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManagerLocked();
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new zzg(this);
                        }
                    }
                }
                return this.componentManager.zzb();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new zzg(this);
                        }
                    }
                }
                return this.componentManager.zzb();
        }
    }

    /**
     * Builds componentContext once. contextRequired is read from super.zzv() at that moment and
     * never recomputed, because later calls return early.
     */
    public void ensureComponentContext() {
        switch (this.variant) {
            case 0:
                if (this.componentContext == null) {
                    this.componentContext = new zzi(super.zzv(), this);
                    this.contextRequired = zzd.zzq(super.zzv());
                    return;
                }
                return;
            case 1:
                if (this.componentContext == null) {
                    this.componentContext = new zzi(super.zzv(), this);
                    this.contextRequired = zzd.zzq(super.zzv());
                    return;
                }
                return;
            default:
                if (this.componentContext == null) {
                    this.componentContext = new zzi(super.zzv(), this);
                    this.contextRequired = zzd.zzq(super.zzv());
                    return;
                }
                return;
        }
    }

    /**
     * All variants wrap super.zze() the same way.
     */
    @Override
    public final zzaz zze() {
        switch (this.variant) {
            case 0:
                return ResultUtils.getFragmentFactory(this, super.zze());
            case 1:
                return ResultUtils.getFragmentFactory(this, super.zze());
            default:
                return ResultUtils.getFragmentFactory(this, super.zze());
        }
    }

    /**
     * Returns null only when super has no context and contextRequired is false. Otherwise it
     * returns the wrapper, creating it first if needed.
     */
    @Override
    public final Context zzv() {
        zzi contextWrapper;
        switch (this.variant) {
            case 0:
                if (super.zzv() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
            case 1:
                if (super.zzv() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
            default:
                if (super.zzv() == null && !this.contextRequired) {
                    contextWrapper = null;
                } else {
                    ensureComponentContext();
                    contextWrapper = this.componentContext;
                }
                return contextWrapper;
        }
    }
}

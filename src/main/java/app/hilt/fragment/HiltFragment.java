/*
 * Shares one set of Hilt setup steps among many screen fragments, and the int passed to the
 * constructor picks which screen's branch every override runs: kinds 0 to 28, with everything else
 * falling to a default branch. On attach, a context wrapper bound to this fragment is created once
 * and stored. Dependencies are then read from the generated component and written into fields of
 * the concrete subclass, behind a once-only flag. The component comes from a
 * FragmentComponentManager that is built lazily under a lock and kept in a single field whatever
 * the kind. getContext() and onGetLayoutInflater() hand out wrapper contexts, and
 * getDefaultViewModelProviderFactory() wraps the framework factory.
 */
package app.hilt.fragment;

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

import app.billing.BillingSubscriptionFragmentInjector;
import app.changepassword.ui.ChangePasswordFragmentInjector;
import app.devsettings.DevSettingsFragmentInjector;
import app.di.AppComponent;
import app.di.ComponentBinder;
import app.lifestyle.detail.LifeStyleDetailFragmentInjector;
import app.login.LoginFragmentInjector;
import app.nutrition.NutritionDetailsFragmentInjector;
import app.nutrition.NutritionFragmentInjector;
import app.nutrition.NutritionPostsFragment;
import app.nutrition.NutritionPostsFragmentInjector;
import app.nutrition.NutritionSearchFragmentInjector;
import app.offlinemode.OfflineModeFragmentInjector;
import app.options.OptionsFragmentInjector;
import app.personalinfo.PersonalInfoFragmentInjector;
import app.playlistdetail.PlaylistDetailFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.profile.ProfileSettingCallback;
import app.profile.ReferralActions;
import app.router.DeepLinkRouter;
import app.search.SearchFragmentInjector;
import app.sectiondetail.SectionDetailFragmentInjector;
import app.subscription.options.SubscriptionOptionsFragmentInjector;
import app.subscription.options.SubscriptionSuccessFragmentInjector;
import app.watchhistory.WatchHistoryFragmentInjector;

import auth.passwordlink.SendPasswordLinkFragmentInjector;
import auth.resendlink.ResendPasswordLinkFragmentInjector;

import kotlinx.coroutines.MainCoroutineDispatcher;
import playlist.CustomPlaylistFragmentInjector;
import playlist.PlaylistComponent;
import programs.ui.ProgramsFragmentInjector;
import programs.ui.ProgramsListFragment;
import programs.ui.ProgramsListFragmentInjector;
import registration.ui.RegistrationFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.zenvevio.auth.login.LoginFragment;
import com.zenvevio.auth.registration.RegistrationFragment;
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment;
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment;
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment;
import com.zenvevio.auth.subscription.view.SubscriptionSuccessFragment;
import com.zenvevio.data.CastStateResult;
import com.zenvevio.data.DebugCredentials;
import com.zenvevio.lifestyle.LifeStyleFragment;
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment;
import com.zenvevio.nutrition.NutritionDetailsFragment;
import com.zenvevio.nutrition.NutritionFragment;
import com.zenvevio.nutrition.NutritionSearchFragment;
import com.zenvevio.offlinemode.OfflineModeFragment;
import com.zenvevio.options.OptionsFragment;
import com.zenvevio.playlist.CustomPlaylistFragment;
import com.zenvevio.playlist.PlaylistFragment;
import com.zenvevio.playlistdetail.PlaylistDetailFragment;
import com.zenvevio.profile.ProfileFragment;
import com.zenvevio.profile.ProfileSettingFragment;
import com.zenvevio.profile.ReferralFragment;
import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment;
import com.zenvevio.profile.changepassword.ChangePasswordFragment;
import com.zenvevio.profile.personalinfo.PersonalInfoFragment;
import com.zenvevio.profile.watchhistory.WatchHistoryFragment;
import com.zenvevio.programs.ProgramsFragment;
import com.zenvevio.search.view.SearchFragment;
import com.zenvevio.sectiondetail.SectionDetailFragment;
import com.zenvevio.splash.DevSettingsFragment;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Each branch casts this to one concrete fragment class, so a subclass must pass the kind that
 * matches its own class. Otherwise the first cast on attach throws ClassCastException.
 * Implementing GeneratedComponentManager lets code that knows only that interface obtain this
 * fragment's component through generatedComponent().
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context that also carries this fragment. It is null until the first
     * init*Context() call, and no shown code sets it back to null, so it survives a detach.
     * getContext() returns it, and onAttach(Activity) reads it to detect a re-attach to a
     * different activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Written at most once per instance, by whichever lazy path runs first. It is volatile so that
     * a thread that sees it non-null outside the lock also sees a fully built manager. The
     * double-checked locking in the lazyComponent methods depends on that.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor held while componentManager is created. All lazyComponent methods and the default
     * branch of generatedComponent() lock this one object, so two threads taking different routes
     * still build only one manager.
     */
    public final Object componentLock = new Object();
    /**
     * Once-only guard for member injection, shared by the inline blocks in both onAttach overloads
     * and by injectFragmentMembers(). It is set to true before the component is fetched, so if
     * that fetch or a cast throws, later attaches skip injection instead of retrying. No shown
     * code clears it, so a re-attached instance keeps the fields set the first time.
     */
    public boolean injected = false;
    /**
     * Captured from FragmentGetContextFix when the wrapper is first created, and false before
     * that. getContext() reads it to decide whether to keep returning the wrapper once
     * super.getContext() has become null.
     */
    public boolean contextFlag;
    // Selects which of the merged fragments' setup the switches below run.
    public final int fragmentKind;

    /**
     * Because fragmentKind is final, an instance runs the same branch of every switch for its
     * whole life. A value outside 0 to 28 reaches the default branches, and there onAttach treats
     * the instance as DevSettingsFragment.
     */
    public HiltFragment(int kind) {
        fragmentKind = kind;
    }

    /**
     * Private lazy accessor reached from generatedComponent() only for kind 0. Every
     * lazyComponentN body is the same and writes the shared componentManager field, so the kind
     * selects which method runs but not which manager is built.
     */
    private final Object lazyComponent0() {
        Object lock;
        // Fast path: once the volatile field is set, callers read it and skip the lock entirely.
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                // Second check inside the lock: a thread that waited while another created the
                // manager sees it here and does not replace it.
                if (this.componentManager == null) {
                    // The volatile write publishes the new manager to every thread that later
                    // passes the unsynchronized check.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Runs outside the lock. The object returned is what the onAttach branches and
        // injectFragmentMembers() cast to an injector type and then to ComponentBinder.
        return this.componentManager.generatedComponent();
    }

    /**
     * Same double-checked creation as lazyComponent0, reached only for kind 1 (LifeStylePosts).
     */
    private final Object lazyComponent1() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Same body as lazyComponent0, reached only for kind 10 (Options).
     */
    private final Object lazyComponent10() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 11 (SendPasswordLink), whose onAttach branches cast the result to
     * SendPasswordLinkFragmentInjector.
     */
    private final Object lazyComponent11() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 12 (ResendPasswordLink). The logic matches the other lazyComponent
     * methods.
     */
    private final Object lazyComponent12() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 13 (CustomPlaylist), from generatedComponent().
     */
    private final Object lazyComponent13() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 14 (Playlist). injectFragmentMembers() casts its result to
     * PlaylistComponent.
     */
    private final Object lazyComponent14() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 15 (PlaylistDetail).
     */
    private final Object lazyComponent15() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 16 (SubscriptionOptions).
     */
    private final Object lazyComponent16() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 17 (SubscriptionSuccess), whose injection runs inline in onAttach.
     */
    private final Object lazyComponent17() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 18 (Profile). The manager built here also serves every later call from
     * this instance.
     */
    private final Object lazyComponent18() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 19 (ProfileSetting). Its result must implement ProfileSettingCallback
     * as well as ComponentBinder.
     */
    private final Object lazyComponent19() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 2 (LifeStyleDetail).
     */
    private final Object lazyComponent2() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 20 (Referral). Its result is cast to ReferralActions.
     */
    private final Object lazyComponent20() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 21 (BillingSubscription).
     */
    private final Object lazyComponent21() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 22 (ChangePassword), which injects inline in onAttach.
     */
    private final Object lazyComponent22() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 23 (PersonalInfo).
     */
    private final Object lazyComponent23() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 24 (WatchHistory).
     */
    private final Object lazyComponent24() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 25 (Programs), which injects inline in onAttach.
     */
    private final Object lazyComponent25() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 26 (ProgramsList).
     */
    private final Object lazyComponent26() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 27 (Search).
     */
    private final Object lazyComponent27() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 28 (SectionDetail), whose injection is the default branch of
     * injectFragmentMembers().
     */
    private final Object lazyComponent28() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 3 (NutritionDetails).
     */
    private final Object lazyComponent3() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 4 (Nutrition), which injects inline in onAttach.
     */
    private final Object lazyComponent4() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 5 (NutritionPosts).
     */
    private final Object lazyComponent5() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 6 (NutritionSearch).
     */
    private final Object lazyComponent6() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 7 (OfflineMode), which injects inline in onAttach.
     */
    private final Object lazyComponent7() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 8 (Login).
     */
    private final Object lazyComponent8() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only for kind 9 (Registration). It is the last of the lazyComponent methods in this
     * file.
     */
    private final Object lazyComponent9() {
        Object lock;
        if (this.componentManager == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Final, so subclasses cannot skip this setup. Every branch calls super, then checks that any
     * earlier wrapper belongs to this same activity, then creates the wrapper if it is absent,
     * then injects. When the host has an activity, androidx's Fragment.onAttach(Context) calls
     * this overload, so both overloads can run during one attach. The null check in init and the
     * injected flag make whichever runs second do nothing.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.fragmentKind) {
            case 0:
                {
                    // androidx checks that onAttach reached the base implementation and fails
                    // otherwise, so every branch makes this call before its own work.
                    super.onAttach(activity);
                    // Read before init can create a wrapper. A null value means this is the first
                    // attach, and the check passes. Otherwise the activity found inside the old
                    // wrapper must be this activity, so re-attaching a kept instance to a new
                    // activity fails the state check instead of reusing a wrapper bound to the old
                    // one.
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    // Creates the wrapper if none exists. All init*Context methods have identical
                    // bodies, so the one a branch names does not change the result.
                    initLifeStyleContext();
                    // Kind 0 injects inline because injectFragmentMembers() has no case 0. The
                    // flag limits the block to one run even when both overloads fire.
                    if (!injected) {
                        injected = true;
                        // generatedComponent() builds componentManager on first use. The cast
                        // throws ClassCastException if the component does not implement this
                        // injector type.
                        LifeStyleFragmentInjector injector = (LifeStyleFragmentInjector) generatedComponent();
                        LifeStyleFragment fragment = (LifeStyleFragment) this;
                    }
                    return;
                }
            // Kind 1 (LifeStylePosts) delegates to injectFragmentMembers(), which sets the router
            // field.
            case 1:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initLifeStylePostsContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 2 (LifeStyleDetail): injectFragmentMembers() fills castStateResult, router,
            // credentialsManager and deeplinkProcessor.
            case 2:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initLifeStyleDetailContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 3 (NutritionDetails) gets the same four fields as kind 2 through
            // injectFragmentMembers(), read in a different order.
            case 3:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initNutritionDetailsContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 4 (Nutrition) injects inline. injectFragmentMembers() has no case 4, so
            // delegating there would reach its default branch, which casts to the SectionDetail
            // types.
            case 4:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initNutritionContext();
                    if (!injected) {
                        injected = true;
                        NutritionFragmentInjector injector = (NutritionFragmentInjector) generatedComponent();
                        NutritionFragment fragment = (NutritionFragment) this;
                        DeepLinkRouter router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                    }
                    return;
                }
            // Kind 5 (NutritionPosts): injectFragmentMembers() sets only router.
            case 5:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initNutritionPostsContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 6 (NutritionSearch): router only, via injectFragmentMembers().
            case 6:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initNutritionSearchContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 7 (OfflineMode) is one of the inline kinds, along with 0, 4, 11, 17, 22, 25 and
            // the default. All other kinds go through injectFragmentMembers().
            case 7:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initOfflineModeContext();
                    if (!injected) {
                        injected = true;
                        OfflineModeFragmentInjector injector = (OfflineModeFragmentInjector) generatedComponent();
                        OfflineModeFragment fragment = (OfflineModeFragment) this;
                    }
                    return;
                }
            // Kind 8 (Login): injectFragmentMembers() sets credentialsManager from
            // sessionManager() and tracker from the router provider.
            case 8:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initLoginContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 9 (Registration): router comes from the router provider and tracker from
            // sessionManager().
            case 9:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initRegistrationContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 10 (Options): router only.
            case 10:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initOptionsContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 11 (SendPasswordLink) injects inline. The same block is repeated in the Context
            // overload, so a change to one must be copied to the other.
            case 11:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initSendPasswordLinkContext();
                    if (!injected) {
                        injected = true;
                        SendPasswordLinkFragmentInjector injector = (SendPasswordLinkFragmentInjector) generatedComponent();
                        SendPasswordLinkFragment fragment = (SendPasswordLinkFragment) this;
                        DeepLinkRouter router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                    }
                    return;
                }
            // Kind 12 (ResendPasswordLink): router only, set in injectFragmentMembers().
            case 12:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initResendPasswordLinkContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 13 (CustomPlaylist): router, plus deepLinkProcessor from provideNavigator().
            case 13:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initCustomPlaylistContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 14 (Playlist) gets the same two fields as kind 13, but its component is cast to
            // PlaylistComponent.
            case 14:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initPlaylistContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 15 (PlaylistDetail): router only.
            case 15:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initPlaylistDetailContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 16 (SubscriptionOptions): router and credentialsManager.
            case 16:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initSubscriptionOptionsContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 17 (SubscriptionSuccess) injects inline under the shared flag.
            case 17:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initSubscriptionSuccessContext();
                    if (!injected) {
                        injected = true;
                        SubscriptionSuccessFragmentInjector injector = (SubscriptionSuccessFragmentInjector) generatedComponent();
                        SubscriptionSuccessFragment fragment = (SubscriptionSuccessFragment) this;
                    }
                    return;
                }
            // Kind 18 (Profile) has the largest case in injectFragmentMembers(). It sets router,
            // credentialsManager, appId and mainDispatcher.
            case 18:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initProfileContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 19 (ProfileSetting): router, appVersion, credentialsManager, iterableApi and
            // mainDispatcher.
            case 19:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initProfileSettingContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 20 (Referral): credentialsManager and router, after a cast to ReferralActions.
            case 20:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initReferralContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 21 (BillingSubscription): eventTracker from the router provider,
            // credentialsManager, and the fixed applicationId.
            case 21:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initBillingSubscriptionContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 22 (ChangePassword) injects inline.
            case 22:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initChangePasswordContext();
                    if (!injected) {
                        injected = true;
                        ChangePasswordFragmentInjector injector = (ChangePasswordFragmentInjector) generatedComponent();
                        ChangePasswordFragment fragment = (ChangePasswordFragment) this;
                    }
                    return;
                }
            // Kind 23 (PersonalInfo) delegates to injectFragmentMembers().
            case 23:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initPersonalInfoContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 24 (WatchHistory): router only.
            case 24:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initWatchHistoryContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 25 (Programs) injects inline, while kind 26 (ProgramsList) uses the shared
            // method.
            case 25:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initProgramsContext();
                    if (!injected) {
                        injected = true;
                        ProgramsFragmentInjector injector = (ProgramsFragmentInjector) generatedComponent();
                        ProgramsFragment fragment = (ProgramsFragment) this;
                    }
                    return;
                }
            // Kind 26 (ProgramsList): router only.
            case 26:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initProgramsListContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 27 (Search): router only.
            case 27:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initSearchContext();
                    injectFragmentMembers();
                    return;
                }
            // Kind 28 (SectionDetail) has no case of its own in injectFragmentMembers(). That
            // method's default branch serves it.
            case 28:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initSectionDetailContext();
                    injectFragmentMembers();
                    return;
                }
            // Every kind outside 0 to 28 lands here and is treated as DevSettingsFragment. A wrong
            // kind therefore shows up as a ClassCastException at the cast below, not as a silently
            // skipped setup.
            default:
                {
                    super.onAttach(activity);
                    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
                    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                    initDevSettingsContext();
                    // The component is cast to ComponentBinder to reach appComponent, whose
                    // sessionManager() supplies credentialsManager.
                    if (!injected) {
                        injected = true;
                        DevSettingsFragmentInjector injector = (DevSettingsFragmentInjector) generatedComponent();
                        ((DevSettingsFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                    }
                    return;
                }
        }
    }

    /**
     * Same kind-to-setup mapping as onAttach(Activity), without the re-attach activity check. When
     * the host has no activity, this overload alone does the setup. When the Activity overload has
     * already run inside super.onAttach(context), the init and inject calls below find the wrapper
     * set and injected true, so they change nothing.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.fragmentKind) {
            case 0:
                // The base call comes first in every branch, as in the other overload.
                super.onAttach(context);
                initLifeStyleContext();
                // Inline kind 0 block copied from onAttach(Activity). Whichever overload reaches
                // it first performs the injection.
                if (!injected) {
                    injected = true;
                    LifeStyleFragmentInjector injector = (LifeStyleFragmentInjector) generatedComponent();
                    LifeStyleFragment fragment = (LifeStyleFragment) this;
                }
                return;
            // Delegating kinds call init and then injectFragmentMembers(), in the same order as
            // the Activity overload.
            case 1:
                super.onAttach(context);
                initLifeStylePostsContext();
                injectFragmentMembers();
                return;
            case 2:
                super.onAttach(context);
                initLifeStyleDetailContext();
                injectFragmentMembers();
                return;
            case 3:
                super.onAttach(context);
                initNutritionDetailsContext();
                injectFragmentMembers();
                return;
            // Inline kind 4 block, kept identical to its twin in onAttach(Activity).
            case 4:
                super.onAttach(context);
                initNutritionContext();
                if (!injected) {
                    injected = true;
                    NutritionFragmentInjector injector = (NutritionFragmentInjector) generatedComponent();
                    NutritionFragment fragment = (NutritionFragment) this;
                    DeepLinkRouter router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 5:
                super.onAttach(context);
                initNutritionPostsContext();
                injectFragmentMembers();
                return;
            case 6:
                super.onAttach(context);
                initNutritionSearchContext();
                injectFragmentMembers();
                return;
            // Inline kind 7 block. The flag it checks is the one the Activity overload may already
            // have set.
            case 7:
                super.onAttach(context);
                initOfflineModeContext();
                if (!injected) {
                    injected = true;
                    OfflineModeFragmentInjector injector = (OfflineModeFragmentInjector) generatedComponent();
                    OfflineModeFragment fragment = (OfflineModeFragment) this;
                }
                return;
            case 8:
                super.onAttach(context);
                initLoginContext();
                injectFragmentMembers();
                return;
            case 9:
                super.onAttach(context);
                initRegistrationContext();
                injectFragmentMembers();
                return;
            case 10:
                super.onAttach(context);
                initOptionsContext();
                injectFragmentMembers();
                return;
            // Inline kind 11 block, mirroring the Activity overload.
            case 11:
                super.onAttach(context);
                initSendPasswordLinkContext();
                if (!injected) {
                    injected = true;
                    SendPasswordLinkFragmentInjector injector = (SendPasswordLinkFragmentInjector) generatedComponent();
                    SendPasswordLinkFragment fragment = (SendPasswordLinkFragment) this;
                    DeepLinkRouter router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 12:
                super.onAttach(context);
                initResendPasswordLinkContext();
                injectFragmentMembers();
                return;
            case 13:
                super.onAttach(context);
                initCustomPlaylistContext();
                injectFragmentMembers();
                return;
            case 14:
                super.onAttach(context);
                initPlaylistContext();
                injectFragmentMembers();
                return;
            case 15:
                super.onAttach(context);
                initPlaylistDetailContext();
                injectFragmentMembers();
                return;
            case 16:
                super.onAttach(context);
                initSubscriptionOptionsContext();
                injectFragmentMembers();
                return;
            // Inline kind 17 block.
            case 17:
                super.onAttach(context);
                initSubscriptionSuccessContext();
                if (!injected) {
                    injected = true;
                    SubscriptionSuccessFragmentInjector injector = (SubscriptionSuccessFragmentInjector) generatedComponent();
                    SubscriptionSuccessFragment fragment = (SubscriptionSuccessFragment) this;
                }
                return;
            case 18:
                super.onAttach(context);
                initProfileContext();
                injectFragmentMembers();
                return;
            case 19:
                super.onAttach(context);
                initProfileSettingContext();
                injectFragmentMembers();
                return;
            case 20:
                super.onAttach(context);
                initReferralContext();
                injectFragmentMembers();
                return;
            case 21:
                super.onAttach(context);
                initBillingSubscriptionContext();
                injectFragmentMembers();
                return;
            // Inline kind 22 block.
            case 22:
                super.onAttach(context);
                initChangePasswordContext();
                if (!injected) {
                    injected = true;
                    ChangePasswordFragmentInjector injector = (ChangePasswordFragmentInjector) generatedComponent();
                    ChangePasswordFragment fragment = (ChangePasswordFragment) this;
                }
                return;
            case 23:
                super.onAttach(context);
                initPersonalInfoContext();
                injectFragmentMembers();
                return;
            case 24:
                super.onAttach(context);
                initWatchHistoryContext();
                injectFragmentMembers();
                return;
            // Inline kind 25 block.
            case 25:
                super.onAttach(context);
                initProgramsContext();
                if (!injected) {
                    injected = true;
                    ProgramsFragmentInjector injector = (ProgramsFragmentInjector) generatedComponent();
                    ProgramsFragment fragment = (ProgramsFragment) this;
                }
                return;
            case 26:
                super.onAttach(context);
                initProgramsListContext();
                injectFragmentMembers();
                return;
            case 27:
                super.onAttach(context);
                initSearchContext();
                injectFragmentMembers();
                return;
            // Kind 28 delegates, and injectFragmentMembers() handles it in its default branch.
            case 28:
                super.onAttach(context);
                initSectionDetailContext();
                injectFragmentMembers();
                return;
            // Out-of-range kinds are treated as DevSettings here as well. credentialsManager is
            // set only on the first pass.
            default:
                super.onAttach(context);
                initDevSettingsContext();
                if (!injected) {
                    injected = true;
                    DevSettingsFragmentInjector injector = (DevSettingsFragmentInjector) generatedComponent();
                    ((DevSettingsFragment) this).credentialsManager = ((ComponentBinder) injector).appComponent.sessionManager();
                }
                return;
        }
    }

    /**
     * The body is the same for every kind. The base inflater is cloned with a new wrapper built
     * around it and this fragment, so views inflated for this fragment get a context that leads
     * back to it. Each call creates a fresh wrapper, and none is stored in componentContext, which
     * keeps wrapping the host context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.fragmentKind) {
            case 0:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    // cloneInContext returns a new inflater and leaves the base one unchanged.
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
            case 3:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 4:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 5:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 6:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 7:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 8:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 9:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 10:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 11:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 12:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 13:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 14:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 15:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 16:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 17:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 18:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 19:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 20:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 21:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 22:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 23:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 24:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 25:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 26:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 27:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            case 28:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
            // Out-of-range kinds get the same inflater handling, so the kind has no effect on
            // inflation.
            default:
                {
                    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
                }
        }
    }

    /**
     * Kinds 0 to 28 route by number to lazyComponent0 through lazyComponent28. Any other kind runs
     * the same creation logic inline. Every route writes the one componentManager field, so the
     * first call on an instance fixes the manager for the instance's lifetime. Each call returns
     * what that manager's generatedComponent() yields.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.fragmentKind) {
            case 0:
                return lazyComponent0();
            case 1:
                return lazyComponent1();
            case 2:
                return lazyComponent2();
            case 3:
                return lazyComponent3();
            case 4:
                return lazyComponent4();
            case 5:
                return lazyComponent5();
            case 6:
                return lazyComponent6();
            case 7:
                return lazyComponent7();
            case 8:
                return lazyComponent8();
            case 9:
                return lazyComponent9();
            case 10:
                return lazyComponent10();
            case 11:
                return lazyComponent11();
            case 12:
                return lazyComponent12();
            case 13:
                return lazyComponent13();
            case 14:
                return lazyComponent14();
            case 15:
                return lazyComponent15();
            case 16:
                return lazyComponent16();
            case 17:
                return lazyComponent17();
            case 18:
                return lazyComponent18();
            case 19:
                return lazyComponent19();
            case 20:
                return lazyComponent20();
            case 21:
                return lazyComponent21();
            case 22:
                return lazyComponent22();
            case 23:
                return lazyComponent23();
            case 24:
                return lazyComponent24();
            case 25:
                return lazyComponent25();
            case 26:
                return lazyComponent26();
            case 27:
                return lazyComponent27();
            case 28:
                return lazyComponent28();
            default:
                // Inline copy of the lazyComponent body, used by out-of-range kinds such as the
                // DevSettings default. It must stay in step with those methods.
                Object lock;
                if (this.componentManager == null) {
                    lock = this.componentLock;
                    synchronized (lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
        }
    }

    /**
     * Creates componentContext once, from the host context, and records the flag from that same
     * host. The null check makes repeat calls from either onAttach overload or from getContext()
     * do nothing. In the shown callers it only does work with a non-null host context: onAttach
     * runs it while attached, and getContext() reaches it with a null host only when contextFlag
     * is true, which already requires a wrapper.
     */
    public void initLoginContext() {
        if (componentContext == null) {
            // super.getContext() bypasses this class's final getContext() override, which calls
            // the init methods and would recurse back into this one.
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read once, right after the wrapper is made. A later change to that setting is not
            // seen by this instance.
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called by the kind 9 (Registration) branches of both onAttach overloads and of getContext().
     * The body is the same as initLoginContext().
     */
    public void initRegistrationContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 1 (LifeStylePosts) init, identical to the others.
     */
    public void initLifeStylePostsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 2 (LifeStyleDetail) init, identical to the others.
     */
    public void initLifeStyleDetailContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 3 (NutritionDetails) init. The wrapper it creates is the one getContext() returns for
     * that kind.
     */
    public void initNutritionDetailsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 4 (Nutrition) init. It runs before that kind's inline injection.
     */
    public void initNutritionContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 5 (NutritionPosts) init, identical to the others.
     */
    public void initNutritionPostsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 6 (NutritionSearch) init.
     */
    public void initNutritionSearchContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 7 (OfflineMode) init. It runs before the inline injection block.
     */
    public void initOfflineModeContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 10 (Options) init.
     */
    public void initOptionsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 13 (CustomPlaylist) init.
     */
    public void initCustomPlaylistContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 11 (SendPasswordLink) init. It runs before the inline block that reads the router
     * provider.
     */
    public void initSendPasswordLinkContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 14 (Playlist) init.
     */
    public void initPlaylistContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 15 (PlaylistDetail) init.
     */
    public void initPlaylistDetailContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 18 (Profile) init.
     */
    public void initProfileContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 19 (ProfileSetting) init.
     */
    public void initProfileSettingContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 20 (Referral) init.
     */
    public void initReferralContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 21 (BillingSubscription) init.
     */
    public void initBillingSubscriptionContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 22 (ChangePassword) init. It runs before that kind's inline block.
     */
    public void initChangePasswordContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 23 (PersonalInfo) init.
     */
    public void initPersonalInfoContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 24 (WatchHistory) init.
     */
    public void initWatchHistoryContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 25 (Programs) init.
     */
    public void initProgramsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 12 (ResendPasswordLink) init.
     */
    public void initResendPasswordLinkContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 26 (ProgramsList) init.
     */
    public void initProgramsListContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 27 (Search) init.
     */
    public void initSearchContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 28 (SectionDetail) init.
     */
    public void initSectionDetailContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by the default branches, so every out-of-range kind gets its wrapper through this
     * method.
     */
    public void initDevSettingsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 16 (SubscriptionOptions) init.
     */
    public void initSubscriptionOptionsContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 17 (SubscriptionSuccess) init.
     */
    public void initSubscriptionSuccessContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Kind 0 (LifeStyle) init, the last of the identical init methods.
     */
    public void initLifeStyleContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Shared injection for the kinds whose onAttach branches delegate here. Each case checks and
     * sets injected, casts the component to that screen's injector type and then to
     * ComponentBinder to reach appComponent, and writes fields of the concrete fragment. Kinds 0,
     * 4, 7, 11, 17, 22 and 25 inject inline and have no case here. Kind 28 uses the default. Any
     * call to this method sets injected, so later attaches skip injection for this instance.
     */
    public void injectFragmentMembers() {
        switch (this.fragmentKind) {
            case 1:
                if (!injected) {
                    injected = true;
                    // Both casts must succeed on the same object, which therefore has to implement
                    // the per-screen injector type and also be a ComponentBinder.
                    LifeStylePostsFragmentInjector injector = (LifeStylePostsFragmentInjector) generatedComponent();
                    ((LifeStylePostsFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    LifeStyleDetailFragmentInjector injector = (LifeStyleDetailFragmentInjector) generatedComponent();
                    LifeStyleDetailFragment fragment = (LifeStyleDetailFragment) this;
                    // appComponent is read as a plain field of the binder. Every dependency below
                    // comes from it, through either a provider's get() or a provide method.
                    ComponentBinder binder = (ComponentBinder) injector;
                    AppComponent component = binder.appComponent;
                    fragment.castStateResult = (CastStateResult) component.castStateResultProvider.get();
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.credentialsManager = component.provideSharedPreferencesStore();
                    fragment.deeplinkProcessor = component.provideNavigator();
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    // Same four dependencies as case 2, read in a different order. Order matters
                    // only if a provider's get() has side effects.
                    NutritionDetailsFragmentInjector injector = (NutritionDetailsFragmentInjector) generatedComponent();
                    NutritionDetailsFragment fragment = (NutritionDetailsFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.credentialsManager = component.provideSharedPreferencesStore();
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.deeplinkProcessor = component.provideNavigator();
                    fragment.castStateResult = (CastStateResult) component.castStateResultProvider.get();
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    // Router only, as in cases 1, 6, 10, 12, 15, 24, 26, 27 and the default.
                    NutritionPostsFragmentInjector injector = (NutritionPostsFragmentInjector) generatedComponent();
                    ((NutritionPostsFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    NutritionSearchFragmentInjector injector = (NutritionSearchFragmentInjector) generatedComponent();
                    ((NutritionSearchFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 8:
                if (!injected) {
                    injected = true;
                    // Login stores sessionManager() in credentialsManager and the router in a
                    // field named tracker.
                    LoginFragmentInjector injector = (LoginFragmentInjector) generatedComponent();
                    LoginFragment fragment = (LoginFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.credentialsManager = component.sessionManager();
                    fragment.tracker = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    DebugCredentials credentials = (DebugCredentials) component.debugCredentialsProvider.get();
                }
                return;
            case 9:
                if (!injected) {
                    injected = true;
                    // Registration stores the router in router and sessionManager() in tracker.
                    // This field named tracker holds a different kind of value from Login's, so
                    // each class's field type must be checked before either case is changed.
                    RegistrationFragmentInjector injector = (RegistrationFragmentInjector) generatedComponent();
                    RegistrationFragment fragment = (RegistrationFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    DebugCredentials credentials = (DebugCredentials) component.debugCredentialsProvider.get();
                    fragment.tracker = component.sessionManager();
                }
                return;
            case 10:
                if (!injected) {
                    injected = true;
                    OptionsFragmentInjector injector = (OptionsFragmentInjector) generatedComponent();
                    ((OptionsFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 12:
                if (!injected) {
                    injected = true;
                    ResendPasswordLinkFragmentInjector injector = (ResendPasswordLinkFragmentInjector) generatedComponent();
                    ((ResendPasswordLinkFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 13:
                if (!injected) {
                    injected = true;
                    // CustomPlaylist gets router and deepLinkProcessor, the same pair as case 14.
                    CustomPlaylistFragmentInjector injector = (CustomPlaylistFragmentInjector) generatedComponent();
                    CustomPlaylistFragment fragment = (CustomPlaylistFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.deepLinkProcessor = component.provideNavigator();
                }
                return;
            case 14:
                if (!injected) {
                    injected = true;
                    // For this kind the generated component must implement PlaylistComponent as
                    // well as ComponentBinder.
                    PlaylistComponent injector = (PlaylistComponent) generatedComponent();
                    PlaylistFragment fragment = (PlaylistFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.deepLinkProcessor = component.provideNavigator();
                }
                return;
            case 15:
                if (!injected) {
                    injected = true;
                    PlaylistDetailFragmentInjector injector = (PlaylistDetailFragmentInjector) generatedComponent();
                    ((PlaylistDetailFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 16:
                if (!injected) {
                    injected = true;
                    SubscriptionOptionsFragmentInjector injector = (SubscriptionOptionsFragmentInjector) generatedComponent();
                    SubscriptionOptionsFragment fragment = (SubscriptionOptionsFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.credentialsManager = component.sessionManager();
                }
                return;
            case 18:
                if (!injected) {
                    injected = true;
                    // Profile's component must implement ProfileFragmentInjector and
                    // ComponentBinder.
                    ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
                    ProfileFragment fragment = (ProfileFragment) this;
                    ComponentBinder binder = (ComponentBinder) injector;
                    // Profile (18) and PersonalInfo (23) check backgroundDispatcher and
                    // mainDispatcher the same way (checkNotNullFromProvides); ProfileFragment
                    // keeps only mainDispatcher, PersonalInfoFragment neither.
                    CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
                    dagger.internal.Preconditions.checkNotNullFromProvides(backgroundDispatcher);
                    AppComponent component = binder.appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    String appVersion = (String) component.appVersionProvider.get();
                    fragment.credentialsManager = component.sessionManager();
                    // The same string literal is the application id in cases 18 and 21 (appId,
                    // applicationId; the camera picture's FileProvider authority starts with it).
                    // It is fixed here rather than read from the context, so both must be edited
                    // together with the manifest's provider authority.
                    fragment.appId = "com.example.wellness";
                    // The main dispatcher is null-checked before it is stored.
                    // checkNotNullFromProvides throws on null, so injection fails here instead of
                    // the fragment later finding a null field.
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    dagger.internal.Preconditions.checkNotNullFromProvides(mainDispatcher);
                    fragment.mainDispatcher = mainDispatcher;
                }
                return;
            case 19:
                if (!injected) {
                    injected = true;
                    // The component is cast to ProfileSettingCallback before ComponentBinder, so
                    // for kind 19 it must implement that interface.
                    ProfileSettingCallback injector = (ProfileSettingCallback) generatedComponent();
                    ProfileSettingFragment fragment = (ProfileSettingFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.appVersion = (String) component.appVersionProvider.get();
                    fragment.credentialsManager = component.sessionManager();
                    // Sign-out clears the Iterable user (ProfileSettingClickListener2).
                    fragment.iterableApi = (com.iterable.iterableapi.IterableApi) component.iterableApiProvider.get();
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // mainDispatcher gets the same null check as in cases 18 and 23 before it is
                    // stored.
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    dagger.internal.Preconditions.checkNotNullFromProvides(mainDispatcher);
                    fragment.mainDispatcher = mainDispatcher;
                }
                return;
            case 20:
                if (!injected) {
                    injected = true;
                    // ReferralActions is the type kind 20's component is cast to.
                    // credentialsManager and router follow.
                    ReferralActions injector = (ReferralActions) generatedComponent();
                    ReferralFragment fragment = (ReferralFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.credentialsManager = component.sessionManager();
                    fragment.router = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                }
                return;
            case 21:
                if (!injected) {
                    injected = true;
                    // BillingSubscription stores the router in eventTracker, then
                    // credentialsManager and the fixed applicationId.
                    BillingSubscriptionFragmentInjector injector = (BillingSubscriptionFragmentInjector) generatedComponent();
                    BillingSubscriptionFragment fragment = (BillingSubscriptionFragment) this;
                    AppComponent component = ((ComponentBinder) injector).appComponent;
                    fragment.eventTracker = (DeepLinkRouter) component.deepLinkRouterProvider.get();
                    fragment.credentialsManager = component.sessionManager();
                    // This is the same literal as in case 18.
                    fragment.applicationId = "com.example.wellness";
                }
                return;
            case 23:
                if (!injected) {
                    injected = true;
                    PersonalInfoFragmentInjector injector = (PersonalInfoFragmentInjector) generatedComponent();
                    PersonalInfoFragment fragment = (PersonalInfoFragment) this;
                    ComponentBinder binder = (ComponentBinder) injector;
                    // This is the same literal as in cases 18 and 21.
                    fragment.appId = "com.example.wellness";
                    // PersonalInfoFragment keeps only appId: the router and both
                    // dispatchers are read and checked but not kept.
                    DeepLinkRouter router = (DeepLinkRouter) binder.appComponent.deepLinkRouterProvider.get();
                    // The IO dispatcher check matches case 18, so a null from Dispatchers.getIO()
                    // fails injection for both kinds.
                    CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
                    dagger.internal.Preconditions.checkNotNullFromProvides(backgroundDispatcher);
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    dagger.internal.Preconditions.checkNotNullFromProvides(mainDispatcher);
                }
                return;
            case 24:
                if (!injected) {
                    injected = true;
                    // WatchHistory: router only.
                    WatchHistoryFragmentInjector injector = (WatchHistoryFragmentInjector) generatedComponent();
                    ((WatchHistoryFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 26:
                if (!injected) {
                    injected = true;
                    // ProgramsList: router only.
                    ProgramsListFragmentInjector injector = (ProgramsListFragmentInjector) generatedComponent();
                    ((ProgramsListFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            case 27:
                if (!injected) {
                    injected = true;
                    // Search: router only.
                    SearchFragmentInjector injector = (SearchFragmentInjector) generatedComponent();
                    ((SearchFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
            // From the onAttach branches only kind 28 (SectionDetail) reaches here. Any other
            // caller whose fragment is not a SectionDetailFragment fails the casts below.
            default:
                if (!injected) {
                    injected = true;
                    SectionDetailFragmentInjector injector = (SectionDetailFragmentInjector) generatedComponent();
                    ((SectionDetailFragment) this).router = (DeepLinkRouter) ((ComponentBinder) injector).appComponent.deepLinkRouterProvider.get();
                }
                return;
        }
    }

    /**
     * Every kind returns the same thing: Hilt's DefaultViewModelFactories builds a factory for
     * this fragment, with the framework default factory passed as the delegate. The method is
     * final, so subclasses cannot replace it, and the kind switch adds no difference in behavior.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.fragmentKind) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 14:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 15:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 16:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 17:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 18:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 19:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 20:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 21:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 22:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 23:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 24:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 25:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 26:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 27:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 28:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                // Out-of-range kinds get the same factory as every numbered kind.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Returns the stored wrapper instead of the raw host context and creates it on demand. While
     * attached, super is non-null, so init runs (doing nothing if the wrapper already exists) and
     * the wrapper is returned. Before any attach, super is null and contextFlag is false, so the
     * result is null. After detach it is null if contextFlag is false, and the kept wrapper if it
     * is true. All branches share this body and differ only in the init method they name.
     */
    @Override
    public final Context getContext() {
        switch (this.fragmentKind) {
            case 0:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    // contextFlag can only be true after init has run, so reaching the else branch
                    // with a null host context always finds componentContext already set.
                    if (super.getContext() == null && !contextFlag) {
                        // Matches the framework's own result for a fragment with no host.
                        contextWrapper = null;
                    } else {
                        initLifeStyleContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 1:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initLifeStylePostsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 2:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initLifeStyleDetailContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 3:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initNutritionDetailsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            // Kind 4 follows the same rule, so during onAttach getContext() already returns the
            // wrapper made just before injection.
            case 4:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initNutritionContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 5:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initNutritionPostsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 6:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initNutritionSearchContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 7:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initOfflineModeContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            // Kind 8 (Login) returns the same wrapper that onAttach created for it.
            case 8:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initLoginContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 9:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initRegistrationContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 10:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initOptionsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 11:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initSendPasswordLinkContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 12:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initResendPasswordLinkContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 13:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initCustomPlaylistContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 14:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initPlaylistContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 15:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initPlaylistDetailContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 16:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initSubscriptionOptionsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 17:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initSubscriptionSuccessContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            // Kind 18 (Profile): same null-or-wrapper rule as every other kind.
            case 18:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initProfileContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 19:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initProfileSettingContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 20:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initReferralContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 21:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initBillingSubscriptionContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 22:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initChangePasswordContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            // Kind 23 (PersonalInfo) returns its wrapper under the same rule.
            case 23:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initPersonalInfoContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 24:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initWatchHistoryContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 25:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initProgramsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 26:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initProgramsListContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 27:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initSearchContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            case 28:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initSectionDetailContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
            // Out-of-range kinds, treated as DevSettings elsewhere, use initDevSettingsContext().
            // Since every init body is identical, the result is the same as in any numbered
            // branch.
            default:
                {
                    ViewComponentManager.FragmentContextWrapper contextWrapper;
                    if (super.getContext() == null && !contextFlag) {
                        contextWrapper = null;
                    } else {
                        initDevSettingsContext();
                        contextWrapper = componentContext;
                    }
                    return contextWrapper;
                }
        }
    }
}

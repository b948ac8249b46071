/*
 * Fragment-scoped component object that ties a fragment to the AppComponent and to the
 * activity-level ViewModelFactoryComponent it was created under. It implements a long list of
 * injector and marker interfaces, so fragment code can cast its generated component to whichever
 * interface it needs. It supplies only one behaviour of its own: the view-model factory, which it
 * takes from the activity component on each request. It creates no state beyond the two references
 * passed to the constructor.
 */
package app.di;

import app.billing.BillingSubscriptionFragmentInjector;
import app.changepassword.ui.ChangePasswordFragmentInjector;
import app.devsettings.DevSettingsFragmentInjector;
import app.explore.ExploreComponent;
import app.hilt.fragment.LifeStyleFragmentInjector;
import app.hilt.fragment.LifeStylePostsFragmentInjector;
import app.home.HomeComponent;
import app.home.HomeMarker;
import app.lifestyle.detail.LifeStyleDetailFragmentInjector;
import app.login.LoginFragmentInjector;
import app.nutrition.NutritionDetailsFragmentInjector;
import app.nutrition.NutritionFragmentInjector;
import app.nutrition.NutritionPostsFragmentInjector;
import app.nutrition.NutritionSearchFragmentInjector;
import app.offlinemode.OfflineModeFragmentInjector;
import app.onboarding.OnboardingDataSource;
import app.options.OptionsFragmentInjector;
import app.personalinfo.PersonalInfoFragmentInjector;
import app.playlistdetail.PlaylistDetailFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.profile.ProfileSettingCallback;
import app.profile.ReferralActions;
import app.search.SearchFragmentInjector;
import app.sectiondetail.SectionDetailFragmentInjector;
import app.splash.SplashComponent;
import app.subscription.options.SubscriptionOptionsFragmentInjector;
import app.subscription.options.SubscriptionSuccessFragmentInjector;
import app.watchhistory.WatchHistoryFragmentInjector;
import auth.passwordlink.SendPasswordLinkFragmentInjector;
import auth.resendlink.ResendPasswordLinkFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import playlist.CustomPlaylistFragmentInjector;
import playlist.PlaylistComponent;
import programs.ui.ProgramsFragmentInjector;
import programs.ui.ProgramsListFragmentInjector;
import registration.ui.RegistrationFragmentInjector;
import video.detail.VideoDetailComponent;
import video.detail.VideoDetailEvent;

/**
 * Every marker a fragment base casts its component to is listed here; the view-model factory is the
 * activity component's.
 */
public final class ComponentBinder implements LoginFragmentInjector, RegistrationFragmentInjector,
        SendPasswordLinkFragmentInjector, ResendPasswordLinkFragmentInjector, SubscriptionOptionsFragmentInjector,
        SubscriptionSuccessFragmentInjector, ExploreComponent, HomeComponent, HomeMarker, LifeStyleFragmentInjector,
        LifeStylePostsFragmentInjector, LifeStyleDetailFragmentInjector, NutritionDetailsFragmentInjector,
        NutritionFragmentInjector, NutritionPostsFragmentInjector, NutritionSearchFragmentInjector,
        OfflineModeFragmentInjector, OnboardingDataSource, OptionsFragmentInjector, CustomPlaylistFragmentInjector,
        PlaylistComponent, PlaylistDetailFragmentInjector, ProfileFragmentInjector, ProfileSettingCallback,
        ReferralActions, BillingSubscriptionFragmentInjector, ChangePasswordFragmentInjector,
        PersonalInfoFragmentInjector, WatchHistoryFragmentInjector, ProgramsFragmentInjector,
        ProgramsListFragmentInjector, SearchFragmentInjector, SectionDetailFragmentInjector,
        DevSettingsFragmentInjector, SplashComponent, VideoDetailComponent, VideoDetailEvent,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {

    /**
     * Application-wide component; the field is final, so it stays fixed for this object's life.
     */
    public final AppComponent appComponent;
    /**
     * Activity-level component this fragment component belongs to; getHiltInternalFactoryFactory
     * delegates to it.
     */
    public final ViewModelFactoryComponent activityComponent;

    /**
     * Neither argument is checked for null; a null activity component surfaces only when the
     * view-model factory is first requested.
     */
    public ComponentBinder(AppComponent appComponent, ViewModelFactoryComponent viewModelFactoryComponent) {
        this.appComponent = appComponent;
        this.activityComponent = viewModelFactoryComponent;
    }

    /**
     * The class is concrete and defines only this method, so no listed interface may declare
     * another abstract method unless a matching implementation is added here. Each call goes to
     * the activity component, which builds a new factory every time.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}

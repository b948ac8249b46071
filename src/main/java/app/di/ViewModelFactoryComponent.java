package app.di;

import app.bridge2.ActivityEntryPoint;
import collect.ImmutableKeySet;
import com.google.android.gms.internal.measurement.zzdg;
import components.GeneratedComponentTag;
import io.sentry.zzcg;
import viewmodel.hilt.ViewModelComponent;

/**
 * Implements ModuleMarker, ScopeMarker and ComponentMarker, so the double casts in
 * ActivityOnCreateRunner succeed when given a ViewModelFactoryComponent.
 */
public final class ViewModelFactoryComponent implements ModuleMarker, ScopeMarker, ComponentMarker,
        ActivityEntryPoint, ViewModelComponent, dagger.hilt.android.internal.managers.zzh, GeneratedComponentTag {

    public final ViewModelFactoryComponent selfComponent = this;
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;

    public ViewModelFactoryComponent(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final zzdg buildViewModelFactory() {

        // The 37 must equal the number of names below, so adding or removing a view model means
        // updating it. Names are fully qualified and listed by simple class name.
        ImmutableKeySet viewModelKeys = ImmutableKeySet.construct(37, new Object[] {
                "com.zenvevio.profile.billingsubscription.BillingSubscriptionViewModel",
                "com.zenvevio.profile.changepassword.ChangePasswordViewModel",
                "com.zenvevio.chromecast.ChromeCastControllerViewModel",
                "com.zenvevio.comments.CommentsViewModel",
                "com.zenvevio.playlist.CustomPlayListViewModel",
                "com.zenvevio.explore.ExploreViewModel",
                "com.zenvevio.home.HomeViewModel",
                "com.zenvevio.lifestyle.LifeStyleCategoryViewModel",
                "com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel",
                "com.zenvevio.lifestyle.LifeStyleViewModel",
                "com.zenvevio.auth.login.LoginViewModel",
                "com.zenvevio.MainViewModel",
                "com.zenvevio.nutrition.NutritionCategoryViewModel",
                "com.zenvevio.nutrition.NutritionViewModel",
                "com.zenvevio.offlinemode.OfflineModeViewModel",
                "com.zenvevio.onboarding.OnBoardingViewModel",
                "com.zenvevio.options.OptionsViewModel",
                "com.zenvevio.profile.personalinfo.PersonalInfoViewModel",
                "com.zenvevio.playlist.PlayListViewModel",
                "com.zenvevio.playlistdetail.PlaylistDetailViewModel",
                "com.zenvevio.profile.ProfileSettingViewModel",
                "com.zenvevio.profile.ProfileViewModel",
                "com.zenvevio.programs.ProgramListViewModel",
                "com.zenvevio.programs.ProgramsViewModel",
                "com.zenvevio.profile.ReferralViewModel",
                "com.zenvevio.auth.registration.RegistrationViewModel",
                "com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkViewModel",
                "com.zenvevio.auth.resetpass.ResetPasswordViewModel",
                "com.zenvevio.search.viewmodel.SearchViewModel",
                "com.zenvevio.sectiondetail.SectionDetailViewModel",
                "com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel",
                "com.zenvevio.splash.SplashViewModel",
                "com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel",
                "com.zenvevio.vdp.VideoDetailViewModel",
                "com.zenvevio.filter.VideoFilterViewModel",
                "com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel",
                "com.zenvevio.profile.watchhistory.WatchHistoryViewModel"});

        // The key set and factory are rebuilt on every call, not cached. Each factory is built
        // from this component's app and activity components.
        zzcg factoryProvider = new zzcg(this.appComponent, 15, this.activityComponent);
        return new zzdg(viewModelKeys, factoryProvider, 24, false);
    }
}

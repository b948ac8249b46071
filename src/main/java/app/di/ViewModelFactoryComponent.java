/*
 * Activity-level component object holding the AppComponent and the ActivityComponentImpl it was
 * built from. It implements the three marker interfaces through which activity injection casts the
 * generated component. On request it supplies a Hilt view-model factory built from a fixed list of
 * view-model class names, and a builder for fragment components that are given this object. Both
 * are created anew on every call, so nothing is cached here.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

public final class ViewModelFactoryComponent implements ModuleMarker, ScopeMarker, ComponentMarker,
        DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    public final ViewModelFactoryComponent selfComponent = this;
    public final AppComponent appComponent;
    /**
     * Passed together with the AppComponent into each new ViewModelCBuilder.
     */
    public final ActivityComponentImpl activityComponent;

    public ViewModelFactoryComponent(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Each call builds a new key map: ImmutableSet.copyOf collapses duplicate names, Maps.asMap
     * pairs every remaining name with true, and LazyClassKeyMap.of lets the result be looked up by
     * Class, matching on the class's name. A view model whose fully qualified name is absent or
     * misspelled finds no entry, so adding a view model means adding its exact name to this list.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {

        // The 37 view models, one name each, the same names as DependencyProvider's view-model map.
        // Names are fully qualified and listed by simple class name.
        Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(Maps.asMap(ImmutableSet.copyOf(new String[] {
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
                "com.zenvevio.profile.watchhistory.WatchHistoryViewModel"}), name -> true));

        // A new ViewModelCBuilder is made on each call and given both components; the Hilt factory
        // pairs it with the key map.
        ViewModelCBuilder factoryProvider = new ViewModelCBuilder(this.appComponent, this.activityComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, factoryProvider);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that receives the AppComponent and this component.
        return new FragmentCBuilder(this.appComponent, this);
    }
}

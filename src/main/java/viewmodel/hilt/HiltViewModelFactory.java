/*
 * Builds ViewModels by looking up the requested class's name in a table of providers. Each create
 * call resolves a DependencyProvider for the current components and saved-state handle. It then
 * fills a 37-entry map from fully qualified ViewModel class names to that provider's fields and
 * calls the matching provider. An unknown class fails with IllegalStateException. Before
 * returning, the new ViewModel gets a Closeable that forwards to a fresh CloseableRegistry, so
 * closing it runs the registry's main-thread check.
 */
package viewmodel.hilt;

import app.di.ActivityComponentImpl;
import app.di.AppComponent;
import app.di.DependencyProvider;

import app.telemetry.cache.ViewModelKeyMap;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import entrypoints.ComponentRegistry;

import io.sentry.zzcg;

import java.io.Closeable;
import java.util.LinkedHashSet;

import preconditions.SizeChecks;

import messages.ErrorMessages;

import inject.Provider2;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final zzcg components;

    public HiltViewModelFactory(zzcg components) {
        this.components = components;
    }

    @Override
    public final ViewModel create(String key, Class cls, SavedStateHandle handle) {
        // A new registry is made per call, so no two ViewModels share one; the closeable added
        // near the end points at this instance.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        zzcg components = this.components;
        // The getClass calls do nothing with their result; they throw NullPointerException at once
        // if components or handle is null, before any dependency is built.
        components.getClass();
        handle.getClass();
        components.getClass();
        components.getClass();
        // Wraps the app component, the activity component and this handle in a DependencyProvider
        // and asks ComponentRegistry for its ViewModelFactoryEntryPoint view. The result is then
        // cast back to DependencyProvider, so whatever getEntryPoint returns must be castable to
        // both types or a ClassCastException follows.
        DependencyProvider dependencyProvider = (DependencyProvider) ((ViewModelFactoryEntryPoint) ComponentRegistry.getEntryPoint(new DependencyProvider((AppComponent) components.zzb_2, (ActivityComponentImpl) components.zzc, handle), ViewModelFactoryEntryPoint.class));
        dependencyProvider.getClass();
        // The expected size, 37, equals the number of put calls below; keep the two matched when
        // adding or removing a ViewModel entry.
        SizeChecks.checkNonNegative(37, "expectedSize");
        ViewModelKeyMap viewModelKeyMap = new ViewModelKeyMap(37);
        // Keys are binary class names as returned by Class.getName, so a nested ViewModel class
        // would need a dollar-separated key; each value is the DependencyProvider field named
        // after that ViewModel.
        viewModelKeyMap.put("com.example.fitnessapp.profile.billingsubscription.BillingSubscriptionViewModel", dependencyProvider.billingSubscriptionViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.changepassword.ChangePasswordViewModel", dependencyProvider.changePasswordViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.chromecast.ChromeCastControllerViewModel", dependencyProvider.chromeCastControllerViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.comments.CommentsViewModel", dependencyProvider.commentsViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.playlist.CustomPlayListViewModel", dependencyProvider.customPlayListViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.explore.ExploreViewModel", dependencyProvider.exploreViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.home.HomeViewModel", dependencyProvider.homeViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.lifestyle.LifeStyleCategoryViewModel", dependencyProvider.lifeStyleCategoryViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.lifestyle.detail.LifeStyleDetailViewModel", dependencyProvider.lifeStyleDetailViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.lifestyle.LifeStyleViewModel", dependencyProvider.lifeStyleViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.login.LoginViewModel", dependencyProvider.loginViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.MainViewModel", dependencyProvider.mainViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.nutrition.NutritionCategoryViewModel", dependencyProvider.nutritionCategoryViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.nutrition.NutritionViewModel", dependencyProvider.nutritionViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.offlinemode.OfflineModeViewModel", dependencyProvider.offlineModeViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.onboarding.OnBoardingViewModel", dependencyProvider.onBoardingViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.options.OptionsViewModel", dependencyProvider.optionsViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.personalinfo.PersonalInfoViewModel", dependencyProvider.personalInfoViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.playlist.PlayListViewModel", dependencyProvider.playListViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.playlistdetail.PlaylistDetailViewModel", dependencyProvider.playlistDetailViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.ProfileSettingViewModel", dependencyProvider.profileSettingViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.ProfileViewModel", dependencyProvider.profileViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.programs.ProgramListViewModel", dependencyProvider.programListViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.programs.ProgramsViewModel", dependencyProvider.programsViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.ReferralViewModel", dependencyProvider.referralViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.registration.RegistrationViewModel", dependencyProvider.registrationViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.resetpass.resendlink.ResendPasswordLinkViewModel", dependencyProvider.resendPasswordLinkViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.resetpass.ResetPasswordViewModel", dependencyProvider.resetPasswordViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.search.viewmodel.SearchViewModel", dependencyProvider.searchViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.sectiondetail.SectionDetailViewModel", dependencyProvider.sectionDetailViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.resetpass.link.SendPasswordLinkViewModel", dependencyProvider.sendPasswordLinkViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.splash.SplashViewModel", dependencyProvider.splashViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.auth.subscription.viewmodel.SubscriptionOptionsViewModel", dependencyProvider.subscriptionOptionsViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.vdp.VideoDetailViewModel", dependencyProvider.videoDetailViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.filter.VideoFilterViewModel", dependencyProvider.videoFilterViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.subtitle.videoplayer.VideoPlayerControlViewModel", dependencyProvider.videoPlayerControlViewModelProvider);
        viewModelKeyMap.put("com.example.fitnessapp.profile.watchhistory.WatchHistoryViewModel", dependencyProvider.watchHistoryViewModelProvider);
        // The map is built fresh on every call and queried by cls.getName(); for example, a
        // request for the HomeViewModel class yields homeViewModelProvider, whose get then makes
        // the instance.
        Provider2 provider2 = (Provider2) viewModelKeyMap.build().get(cls.getName());
        // A class outside the 37 keys reaches here, including one whose package was moved without
        // updating its key.
        if (provider2 == null) {
            throw new IllegalStateException(ErrorMessages.formatWithClassName(cls,
                    new StringBuilder("Expected the @HiltViewModel-annotated class '"),
                    "' to be available in the multi-binding of @HiltViewModelMap but none was found."));
        }
        // The cast fails with ClassCastException if the provider yields something that is not a
        // ViewModel.
        ViewModel viewModel = (ViewModel) provider2.get();
        // This is a method reference, so nothing runs now; the registry's close, with its
        // main-thread check, runs only when this Closeable is closed.
        Closeable closeable = closeableRegistry::close;
        LinkedHashSet linkedHashSet = viewModel.zzb_2;
        // When the ViewModel's set is null, the closeable is not attached, but the ViewModel is
        // still returned.
        if (linkedHashSet != null) {
            // Locks on the set itself, so other code that adds to it under the same lock cannot
            // race this add.
            synchronized (linkedHashSet) {
                viewModel.zzb_2.add(closeable);
            }
        }
        return viewModel;
    }
}

/*
 * Builds one of 37 view models on demand, chosen by an integer provider id that is fixed when the
 * supplier is created. get() switches on that id, and the branch pulls repositories, caches,
 * dispatchers and client objects from three sources: the application component, an activity-scoped
 * component and a DependencyProvider. It wraps some of them in mapper and handler objects and
 * passes everything positionally to the view model's constructor. Nothing is cached, so every
 * get() call builds a new view model and a new graph of wrappers. An id outside 0 to 36 ends in an
 * AssertionError.
 */
package app.di;

import com.iterable.iterableapi.IterableApi;
import app.web.ResponseMapper;

import android.net.ConnectivityManager;

import com.google.android.gms.internal.measurement.zzdg;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvevio.MainViewModel;
import com.zenvevio.ams.network.AmsApi;
import com.zenvevio.auth.login.LoginViewModel;
import com.zenvevio.auth.registration.RegistrationViewModel;
import com.zenvevio.auth.resetpass.ResetPasswordViewModel;
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel;
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkViewModel;
import com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel;
import com.zenvevio.chromecast.ChromeCastControllerViewModel;
import com.zenvevio.comments.CommentsViewModel;
import com.zenvevio.contentstack.mapper.AllVideoCategoriesResponseToAllVideoCategoriesResult;
import com.zenvevio.contentstack.mapper.CreatorsQueryDataToCreatorsResult;
import com.zenvevio.contentstack.mapper.HomeVideoCategoriesDtoHomeResult;
import com.zenvevio.contentstack.mapper.LifestyleCategoryListDtoLifeStyleResults;
import com.zenvevio.contentstack.mapper.NutritionCategoryListDtoToNutritionResults;
import com.zenvevio.contentstack.mapper.PostDetailsDtoToLifeStyleDetails;
import com.zenvevio.contentstack.mapper.PostDetailsDtoToNutritionDetailsResult;
import com.zenvevio.contentstack.mapper.ProgramsListDtoToProgramsResult;
import com.zenvevio.contentstack.mapper.SearchResponseDataDtoToSearchResult;
import com.zenvevio.contentstack.mapper.SearchResponseDataDtoToSearchSuggestion;
import com.zenvevio.contentstack.mapper.SubCategoryListDtoToSubCategoryResult;
import com.zenvevio.contentstack.mapper.VideoFilterListDtoToVideoFiltersResult;
import com.zenvevio.contentstack.mapper.VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult;
import com.zenvevio.contentstack.mapper.DraveLorAndDisclaimerToResult;
import com.zenvevio.data.CastStateResult;
import com.zenvevio.explore.ExploreViewModel;
import com.zenvevio.filter.VideoFilterViewModel;
import com.zenvevio.home.HomeViewModel;
import com.zenvevio.lifestyle.LifeStyleCategoryViewModel;
import com.zenvevio.lifestyle.LifeStyleViewModel;
import com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel;
import com.zenvevio.middleware.mapper.OnBoardingStatusResponseToOnBoardingStatus;
import com.zenvevio.middleware.mapper.OnBoardingSurveyResponseToOnBoardingSurveyResults;
import com.zenvevio.middleware.mapper.ProfileAchievementsDtoToProfileAchievementsResult;
import com.zenvevio.middleware.mapper.ProfileImageResultDtoToProfileImageResult;
import com.zenvevio.middleware.mapper.ProgramProgressDtoToProgramAchievementProgress;
import com.zenvevio.middleware.mapper.SubmitReferralResponseToSubmitReferral;
import com.zenvevio.middleware.mapper.SubmitSurveyResponseToSubmitSurvey;
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi;
import com.zenvevio.nutrition.NutritionCategoryViewModel;
import com.zenvevio.nutrition.NutritionViewModel;
import com.zenvevio.offlinemode.OfflineModeViewModel;
import com.zenvevio.onboarding.OnBoardingViewModel;
import com.zenvevio.options.OptionsViewModel;
import com.zenvevio.playlist.CustomPlayListViewModel;
import com.zenvevio.playlist.PlayListViewModel;
import com.zenvevio.playlistdetail.PlaylistDetailViewModel;
import com.zenvevio.profile.ProfileSettingViewModel;
import com.zenvevio.profile.ProfileViewModel;
import com.zenvevio.profile.ReferralViewModel;
import com.zenvevio.profile.billingsubscription.BillingSubscriptionViewModel;
import com.zenvevio.profile.changepassword.ChangePasswordViewModel;
import com.zenvevio.profile.personalinfo.PersonalInfoViewModel;
import com.zenvevio.profile.watchhistory.WatchHistoryViewModel;
import com.zenvevio.programs.ProgramListViewModel;
import com.zenvevio.programs.ProgramsViewModel;
import com.zenvevio.search.viewmodel.SearchViewModel;
import com.zenvevio.sectiondetail.SectionDetailViewModel;
import com.zenvevio.splash.SplashViewModel;
import com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel;
import com.zenvevio.vdp.VideoDetailViewModel;
import com.pubnub.api.PubNub;

import app.endeavor.api.EndeavorRepository;
import app.mapper.LicenceMapper;
import app.mapper.SectionMapper;
import app.mapper.SearchMapper;
import app.mapper.VideoMapper;
import app.data.AuthFlow;
import app.data.LoginUseCase;
import app.data.PlaylistFetcher;
import app.data.PlaylistSectionDataSource;
import app.data.VideoDataSource;
import app.data.VideoPlaybackUseCase;
import app.data.VideoSearcher;
import app.data.VideoUseCases;
import app.data.WeeklyScheduleLoader;
import app.billing.BillingManager;
import app.bridge2.ActivityHolder;
import dagger.hilt.android.internal.Contexts;
import app.download.DownloadProvider;
import app.headers.HeaderProvider;
import app.coroutines.TaggedHandler;
import app.profile2.ScopeHolder;
import app.mapper.WatchHistoryMapper;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.analytics.AnalyticsLogger;
import app.files.ContinueWatchingData;
import app.convert.DtoConverter;
import app.profile.ProfileUpdateMapper;
import javax.inject.Provider;

import io.sentry.zzcg;
import io.sentry.zzdd;
import io.sentry.zzdh;

/**
 * Builds the view model that belongs to the given provider id.
 */
public final class ViewModelSupplier implements Provider {
    /**
     * Application-level source of shared preferences, the Iterable client, the billing manager,
     * the IP address and app version strings, the download provider, the cast state and the static
     * player and download repository factories. Branches reach it directly, and sometimes also
     * reach a differently owned copy of the same kind of dependency through
     * activityImpl.component.
     */
    public final AppComponent appImpl;

    /**
     * Activity-scoped component. Only case 2 reads it, for the ActivityHolder given to the cast
     * controller view model, so the other branches would work even if it were null.
     */
    public final ActivityComponentImpl scopeImpl;

    /**
     * Supplies most per-screen dependencies. Its component field holds the repository, API,
     * PubNub, analytics and connectivity providers. Static DependencyProvider methods take it as
     * their argument to build caches, stores and repositories. Its create methods produce content
     * clients, trackers and profile sessions. Its owner field is passed unchanged as the
     * saved-state argument.
     */
    public final DependencyProvider activityImpl;

    /**
     * Selects the switch branch in get(). Valid values are 0 to 36. The field is final, so a given
     * supplier always builds the same view model class, and a wrong id is only detected when get()
     * runs.
     */
    public final int providerId;

    /**
     * Stores the references and the id without checking them. Nothing is dereferenced until get(),
     * so a null component surfaces later as a NullPointerException in whichever branch first
     * touches it.
     */
    public ViewModelSupplier(AppComponent appImpl, ActivityComponentImpl scopeImpl, DependencyProvider activityImpl, int providerId) {
        this.appImpl = appImpl;
        this.scopeImpl = scopeImpl;
        this.activityImpl = activityImpl;
        this.providerId = providerId;
    }

    /**
     * Dependencies are resolved in the order written in each branch. If a provider call or a null
     * check throws, get() fails before the view model exists, and anything already built is
     * dropped. Each branch ends in a new expression, so two calls on the same supplier return two
     * distinct view models.
     */
    @Override
    public Object get() {
        // The comment on each case names the class its branch returns. The method is typed Object,
        // so a caller that casts the result to another class fails with a ClassCastException at
        // its own cast, not here.
        switch (providerId) {
            case 0: // com.zenvevio.profile.billingsubscription.BillingSubscriptionViewModel
            {
                // The explicit cast throws ClassCastException if the repository provider returns
                // another type. Every EndeavorRepository fetch in this method repeats the same
                // cast.
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                var licenceMapper = LicenceMapper.INSTANCE;
                // The licence handler pairs the repository with the LicenceMapper singleton
                // INSTANCE. Cases 1 and 10 hand that same singleton to LoginUseCase, and case 6
                // builds an identical zzdd with it.
                var licenceHandler = new zzdd(repository, licenceMapper);
                // Shared preferences come from appImpl here. Cases 8, 9, 13, 15, 16, 19 and 21
                // take some of theirs from activityImpl.component instead, so keep each call's
                // source when moving code between branches.
                var credentials = appImpl.provideSharedPreferencesStore();
                return new BillingSubscriptionViewModel(licenceHandler, credentials);
            }

            case 1: // com.zenvevio.profile.changepassword.ChangePasswordViewModel
            {
                var component = activityImpl.component;
                var repository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var licenceMapper = LicenceMapper.INSTANCE;
                // LoginUseCase receives the same repository instance twice: once directly and once
                // through its getSessionStore() result. Case 10 builds it identically.
                var loginUseCase = new LoginUseCase(repository, licenceMapper, repository.getSessionStore());
                // A second get() on the same provider feeds VideoDataSource, so this object and
                // the one inside LoginUseCase are the same instance only if that provider returns
                // a shared one.
                var passwordRepository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // VideoDataSource is built with the literal 5 here. Cases 8, 13 and 33 pass 0,
                // case 20 passes 6, case 18 passes 7 and case 33 also passes 8. The class is the
                // same in every branch, so copying construction code between branches means
                // copying its literal too.
                var videoDataSource = new VideoDataSource(passwordRepository, 5);
                var credentials = appImpl.provideSharedPreferencesStore();
                return new ChangePasswordViewModel(loginUseCase, videoDataSource, credentials);
            }

            case 2: // com.zenvevio.chromecast.ChromeCastControllerViewModel
            {
                // Cast state comes from the application component and the activity holder from
                // scopeImpl. Both are cast explicitly, so a provider bound to another type fails
                // here.
                var castState = (CastStateResult) appImpl.castStateResultProvider.get();
                var activityHolder = (ActivityHolder) scopeImpl.activityHolderProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                // Unwraps the Hilt application context to its Application with
                // Contexts.getApplication. checkNotNullFromProvides throws a NullPointerException
                // if the result is null. Its return value is ignored, so the call serves only as a
                // guard, and the checked reference itself is what the constructor receives. Cases
                // 20 and 32 repeat this pattern.
                var application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.getAppContextModule()));
                Preconditions.checkNotNullFromProvides(application);
                // The same static AppComponent.provideExoDatabase call supplies the player in case
                // 35, so both view models get whatever that method returns for appImpl.
                var player = AppComponent.provideExoDatabase(appImpl);
                return new ChromeCastControllerViewModel(castState, activityHolder, credentials, application, player);
            }

            case 3: // com.zenvevio.comments.CommentsViewModel
            {
                // Only shared preferences are resolved, so this branch touches neither
                // activityImpl nor scopeImpl.
                var credentials = appImpl.provideSharedPreferencesStore();
                return new CommentsViewModel(credentials);
            }

            case 4: // com.zenvevio.playlist.CustomPlayListViewModel
            {
                // These four DependencyProvider calls, for the access store, access cache, content
                // repository and settings cache, are also made in case 21. Case 33 makes the
                // access cache call as well.
                var accessStore = DependencyProvider.provideAccessStore(activityImpl);
                var accessCache = DependencyProvider.provideAccessCache(activityImpl);
                var contentRepository = DependencyProvider.provideContentRepository(activityImpl);
                var settingsCache = DependencyProvider.provideSettingsCache(activityImpl);
                var credentials = appImpl.provideSharedPreferencesStore();
                // The Iterable client from appImpl is wrapped in tracking.IterableTracker. The
                // other branches that need Iterable pass the IterableApi itself, so the two forms
                // are not interchangeable in constructor positions.
                var iterableApi = new tracking.IterableTracker((com.iterable.iterableapi.IterableApi) appImpl.iterableApiProvider.get());
                return new CustomPlayListViewModel(accessStore, accessCache, contentRepository, settingsCache, credentials, iterableApi);
            }

            case 5: // com.zenvevio.explore.ExploreViewModel
            {
                // createMainViewModel is called once for each handler that needs a content client.
                // Its result is not shared across handlers within a branch, as case 13, with three
                // calls, and case 33, with two, show.
                var contentClient = activityImpl.createMainViewModel();
                var creatorsResult = new CreatorsQueryDataToCreatorsResult();
                // TaggedHandler gets the client, the literal 13 and the creators mapper.
                // Content-client handlers elsewhere use literals from 4 to 18. Some literals
                // repeat: 4 in cases 7 and 12, 6 in cases 8 and 16, and 7 twice in case 13. So a
                // literal alone does not identify a handler.
                var creatorsHandler = new TaggedHandler(contentClient, 13, creatorsResult);
                var component = activityImpl.component;
                var searchRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // VideoSearcher pairs a repository with a new SearchMapper. Case 19 builds the
                // same thing, and case 28 gives SearchMapper to a TaggedHandler instead.
                var videoSearcher = new VideoSearcher(searchRepository, new SearchMapper());
                var creatorsRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // zzdd is built from a repository and a DtoConverter created with 24. Java picks
                // the zzdd constructor by argument types, which is why this file can build zzdd
                // from a client, literal and mapper, from a repository and mapper, or from a
                // download provider and cache.
                var creatorsSentryHandler = new zzdd(creatorsRepository, new DtoConverter(24));
                var contentRepository = DependencyProvider.provideContentRepository(activityImpl);
                // A static AppComponent factory taking appImpl supplies the download repository.
                // Cases 6 and 14 call it too, and case 33 calls it under the local name
                // accessStore.
                var downloadRepository = AppComponent.provideDownloadRepository(appImpl);
                // provideSentryHub is also called in cases 6, 20, 21 and 33. Each call goes
                // through DependencyProvider with activityImpl.
                var sentryHub = DependencyProvider.provideSentryHub(activityImpl);
                return new ExploreViewModel(creatorsHandler, videoSearcher, creatorsSentryHandler, contentRepository, downloadRepository, sentryHub);
            }

            case 6: // com.zenvevio.home.HomeViewModel
            {
                // HomeViewModel takes 21 positional arguments. The locals below are created in the
                // same order as the parameters they fill, which makes mismatches easier to spot.
                // Keep that order when adding or removing a dependency.
                var component = activityImpl.component;
                var authRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // AuthFlow receives the activity component's cache repository as its second
                // argument. Case 25 gives AuthFlow the repository's own getSessionStore() there
                // instead.
                var authCache = component.provideCacheRepository();
                var authFlow = new AuthFlow(authRepository, authCache);
                var profileRepository = DependencyProvider.provideProfileRepository(activityImpl);
                var scheduleRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var weeklyScheduleLoader = new WeeklyScheduleLoader(scheduleRepository, new VideoMapper());
                var contentClient = activityImpl.createMainViewModel();
                var homeResult = new HomeVideoCategoriesDtoHomeResult();
                // zzdd is built from a content client, the literal 5 and the home categories
                // mapper. This is the content-client overload, unlike the repository and mapper
                // form on the following lines.
                var homeHandler = new zzdd(contentClient, 5, homeResult);
                var licenceRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var licenceHandler = new zzdd(licenceRepository, LicenceMapper.INSTANCE);
                var analyticsTracker = activityImpl.createAnalyticsTracker();
                var onBoardingStatus = new OnBoardingStatusResponseToOnBoardingStatus();
                // zzdg wraps the analytics tracker with the onboarding status mapper, the literal
                // 10 and false. Cases 17, 19 and 21 use the same four-argument form with 12 or 11
                // and false.
                var onBoardingStatusHandler = new zzdg(analyticsTracker, onBoardingStatus, 10, false);
                var userRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // The user handler and the user-properties handler each get a separately
                // constructed ResponseMapper but different wrapper classes: TaggedHandler here and
                // zzdd below. They are not interchangeable in the constructor.
                var userHandler = new TaggedHandler(userRepository, new ResponseMapper());
                var userPropertiesRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var userPropertiesHandler = new zzdd(userPropertiesRepository, new ResponseMapper());
                var downloadRepository = AppComponent.provideDownloadRepository(appImpl);
                var offlineCache = DependencyProvider.provideOfflineCache(activityImpl);
                var amsApi = (AmsApi) component.amsApiProvider.get();
                var metricsTracker = component.metricsTrackerProvider.get();
                // zzcg is built from the AMS API and the metrics tracker. Case 31 builds the same
                // pair for the splash screen.
                var amsHandler = new zzcg(amsApi, metricsTracker);
                // A plain alias of amsHandler, kept under the name of the constructor slot it
                // fills.
                var amsCallbackAdapter = amsHandler;
                var credentials = appImpl.provideSharedPreferencesStore();
                var sentryHub = DependencyProvider.provideSentryHub(activityImpl);
                var appVersionName = (String) appImpl.appVersionNameProvider.get();
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var context = ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.getAppContextModule());
                // Only guards against null. The context variable itself, not a return value, is
                // passed to HomeViewModel.
                Preconditions.checkNotNullFromProvides(context);
                var ipAddress = (String) appImpl.ipAddressProvider.get();
                // Uses the Default dispatcher, while cases 13, 16, 19, 20 and 28 use the IO
                // dispatcher. The Kotlin property is read through its Java getter, and the check
                // below throws if it is null.
                var defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(defaultDispatcher);
                var pubNub = (PubNub) component.pubNubProvider.get();
                var pubNubCache = component.provideCacheRepository();
                // ContinueWatchingData is constructed twice. The first instance joins the PubNub
                // client and the component's cache. The second wraps that instance with the
                // literal 15, and only that outer instance reaches the view model. Case 33 repeats
                // both steps.
                var continueWatchingSource = new ContinueWatchingData(pubNub, pubNubCache);
                var continueWatchingData = new ContinueWatchingData(15, continueWatchingSource);
                var playbackRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // VideoPlaybackUseCase gets its own repository fetch and a new VideoDetailMapper.
                // Case 33 builds the same pair.
                var playbackUseCase = new VideoPlaybackUseCase(playbackRepository, new app.mapper.VideoDetailMapper());
                var analytics = (FirebaseAnalytics) component.firebaseAnalyticsProvider.get();
                var connectivityManager = (ConnectivityManager) component.connectivityManagerProvider.get();
                // AnalyticsLogger combines Firebase Analytics with the ConnectivityManager, both
                // taken from the activity component. Case 34 builds it the same way.
                var analyticsLogger = new AnalyticsLogger(analytics, connectivityManager);
                return new HomeViewModel(authFlow, profileRepository, weeklyScheduleLoader, homeHandler, licenceHandler,
                        onBoardingStatusHandler, userHandler, userPropertiesHandler, downloadRepository, offlineCache,
                        amsCallbackAdapter, credentials, sentryHub, appVersionName, iterableApi, context, ipAddress,
                        defaultDispatcher, continueWatchingData, playbackUseCase, analyticsLogger);
            }

            case 7: // com.zenvevio.lifestyle.LifeStyleCategoryViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var subCategoryResult = new SubCategoryListDtoToSubCategoryResult();
                // Identical to case 12: a fresh content client, the literal 4 and a new
                // sub-category mapper. Only the class that receives the handler differs.
                var subCategoryHandler = new zzdd(contentClient, 4, subCategoryResult);
                return new LifeStyleCategoryViewModel(subCategoryHandler);
            }

            case 8: // com.zenvevio.lifestyle.detail.LifeStyleDetailViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var credentials = activityImpl.component.provideSharedPreferencesStore();
                // The lifestyle details mapper takes the activity component's shared preferences,
                // not appImpl's.
                var details = new PostDetailsDtoToLifeStyleDetails(credentials);
                var detailsHandler = new zzdd(contentClient, 6, details);
                // The post's video (its detail) and its stream url come from the account API.
                var videoRepository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // videoHandler and playbackSource share the single repository fetched above. Most
                // branches call get() once per collaborator instead. Case 13 shares its repository
                // the same way. zze is given 24 here and 23 in case 33.
                var videoHandler = new TaggedHandler(videoRepository, new io.sentry.hints.zze(24));
                var playbackSource = new VideoDataSource(videoRepository, 0);
                // activityImpl.owner is passed unchanged as saved state, but its position varies.
                // It is first in cases 9, 22 and 33, last in cases 8, 19, 21 and 29, fourth in
                // case 13 and sixth of seven in case 18.
                var savedState = activityImpl.owner;
                return new LifeStyleDetailViewModel(detailsHandler, videoHandler, playbackSource, savedState);
            }

            case 9: // com.zenvevio.lifestyle.LifeStyleViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var credentials = activityImpl.component.provideSharedPreferencesStore();
                var lifeStyleResults = new LifestyleCategoryListDtoLifeStyleResults(credentials);
                // TaggedHandler pairs the content client with the literal 14 and a lifestyle list
                // mapper that itself holds shared preferences.
                var lifeStyleHandler = new TaggedHandler(contentClient, 14, lifeStyleResults);
                var savedState = activityImpl.owner;
                return new LifeStyleViewModel(savedState, lifeStyleHandler);
            }

            case 10: // com.zenvevio.auth.login.LoginViewModel
            {
                var component = activityImpl.component;
                var repository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var licenceMapper = LicenceMapper.INSTANCE;
                // Same construction as case 1: the repository, the LicenceMapper singleton and the
                // repository's session store.
                var loginUseCase = new LoginUseCase(repository, licenceMapper, repository.getSessionStore());
                var sessionCache = DependencyProvider.provideSessionCache(activityImpl);
                var notificationCache = DependencyProvider.provideNotificationCache(activityImpl);
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var billingManager = (BillingManager) appImpl.billingManagerProvider.get();
                var ipAddress = (String) appImpl.ipAddressProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                // LoginViewModel, ProfileSettingViewModel and SubscriptionOptionsViewModel each
                // receive the session cache, the notification cache and the billing manager.
                return new LoginViewModel(loginUseCase, sessionCache, notificationCache, iterableApi, billingManager, ipAddress, credentials);
            }

            case 11: // com.zenvevio.MainViewModel
            {
                var credentials = appImpl.provideSharedPreferencesStore();
                var profileRepository = DependencyProvider.provideProfileRepository(activityImpl);
                // The profile repository here comes from the same DependencyProvider call used in
                // cases 6, 17 and 21.
                return new MainViewModel(credentials, profileRepository);
            }

            case 12: // com.zenvevio.nutrition.NutritionCategoryViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var subCategoryResult = new SubCategoryListDtoToSubCategoryResult();
                var subCategoryHandler = new zzdd(contentClient, 4, subCategoryResult);
                return new NutritionCategoryViewModel(subCategoryHandler);
            }

            case 13: // com.zenvevio.nutrition.NutritionViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var component = activityImpl.component;
                var credentials = component.provideSharedPreferencesStore();
                var nutritionResults = new NutritionCategoryListDtoToNutritionResults(credentials);
                // zzdd is built from a content client, the literal 7 and the nutrition list
                // mapper.
                var nutritionHandler = new zzdd(contentClient, 7, nutritionResults);
                var ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // The IO dispatcher is null-checked before it becomes the first argument of zzdh
                // below.
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                var searchClient = activityImpl.createMainViewModel();
                // This branch makes three separate shared-preferences lookups on the same
                // component, one for each mapper that needs them.
                var searchCredentials = component.provideSharedPreferencesStore();
                var searchResult = new SearchResponseDataDtoToSearchResult(searchCredentials);
                // zzdh takes the dispatcher, a second content client, the search mapper and the
                // literal 7. Case 16 uses the same form with the suggestion mapper and 6.
                var searchHandler = new zzdh(ioDispatcher, searchClient, searchResult, 7);
                var detailsClient = activityImpl.createMainViewModel();
                var detailsCredentials = component.provideSharedPreferencesStore();
                var detailsResult = new PostDetailsDtoToNutritionDetailsResult(detailsCredentials);
                var detailsHandler = new TaggedHandler(detailsClient, 15, detailsResult);
                // The recipe's video (its detail) and its stream url come from the account API.
                var videoRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var videoHandler = new TaggedHandler(videoRepository, new io.sentry.hints.zze(24));
                var playbackSource = new VideoDataSource(videoRepository, 0);
                var savedState = activityImpl.owner;
                // The argument order differs from the order of construction: saved state sits
                // between detailsHandler and videoHandler.
                return new NutritionViewModel(nutritionHandler, searchHandler, detailsHandler, savedState, videoHandler, playbackSource);
            }

            case 14: // com.zenvevio.offlinemode.OfflineModeViewModel
            {
                var downloadRepository = AppComponent.provideDownloadRepository(appImpl);
                return new OfflineModeViewModel(downloadRepository);
            }

            case 15: // com.zenvevio.onboarding.OnBoardingViewModel
            {
                var surveyTracker = activityImpl.createAnalyticsTracker();
                var surveyResults = new OnBoardingSurveyResponseToOnBoardingSurveyResults();
                // zzcg is built from an analytics tracker, the literal 9 and the survey mapper.
                // This is a different argument shape from the AMS form in cases 6 and 31.
                var surveyHandler = new zzcg(surveyTracker, 9, surveyResults);
                var submitTracker = activityImpl.createAnalyticsTracker();
                var submitSurvey = new SubmitSurveyResponseToSubmitSurvey();
                var surveyCredentials = activityImpl.component.provideSharedPreferencesStore();
                // The submit handler gets a second tracker from its own createAnalyticsTracker
                // call, the submit mapper and the activity component's preferences. Fetching and
                // submitting the survey therefore go through separate tracker objects.
                var submitHandler = new android.support.v4.media.session.zzx(submitTracker, submitSurvey,
                        surveyCredentials);
                var credentials = appImpl.provideSharedPreferencesStore();
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                return new OnBoardingViewModel(surveyHandler, submitHandler, credentials, iterableApi);
            }

            case 16: // com.zenvevio.options.OptionsViewModel
            {
                var ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                var contentClient = activityImpl.createMainViewModel();
                var credentials = activityImpl.component.provideSharedPreferencesStore();
                var suggestion = new SearchResponseDataDtoToSearchSuggestion(credentials);
                // Same zzdh shape as case 13's search handler, but with the suggestion mapper and
                // 6. It is built on the IO dispatcher checked just above.
                var suggestionHandler = new zzdh(ioDispatcher, contentClient, suggestion, 6);
                return new OptionsViewModel(suggestionHandler);
            }

            case 17: // com.zenvevio.profile.personalinfo.PersonalInfoViewModel
            {
                var profileSession = activityImpl.createProfileSession();
                var imageResult = new ProfileImageResultDtoToProfileImageResult();
                // zzdg wraps a profile session with the image mapper, 12 and false. The header
                // provider below gets its own createProfileSession call, so the two do not share a
                // session object.
                var imageHandler = new zzdg(profileSession, imageResult, 12, false);
                var headerProvider = new HeaderProvider(8, activityImpl.createProfileSession());
                var profileRepository = DependencyProvider.provideProfileRepository(activityImpl);
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // TaggedHandler pairs the repository with a ProfileUpdateMapper built with 24.
                // Case 21 repeats this handler, the image handler and the header provider
                // unchanged.
                var profileUpdateHandler = new TaggedHandler(repository, new ProfileUpdateMapper(24));
                return new PersonalInfoViewModel(imageHandler, profileRepository, headerProvider, profileUpdateHandler);
            }

            case 18: // com.zenvevio.playlist.PlayListViewModel
            {
                var contentRepository = DependencyProvider.provideContentRepository(activityImpl);
                // The fully qualified cast names the same DownloadProvider type imported at the
                // top and used in case 33.
                var downloadProvider = (app.download.DownloadProvider) appImpl.downloadProviderImplProvider.get();
                var cache = appImpl.provideCacheRepository();
                // zzdd is built from the download provider and the application cache. Case 33
                // builds an identical download handler.
                var downloadHandler = new zzdd(downloadProvider, cache);
                var offlineCache = DependencyProvider.provideOfflineCache(activityImpl);
                var component = activityImpl.component;
                var playlistRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var playlistFetcher = new PlaylistFetcher(playlistRepository);
                var videoRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // VideoDataSource gets the literal 7 here.
                var videoDataSource = new VideoDataSource(videoRepository, 7);
                var settingsCache = DependencyProvider.provideSettingsCache(activityImpl);
                var savedState = activityImpl.owner;
                return new PlayListViewModel(contentRepository, downloadHandler, offlineCache, playlistFetcher, videoDataSource, savedState, settingsCache);
            }

            case 19: // com.zenvevio.playlistdetail.PlaylistDetailViewModel
            {
                var sectionRepository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                var sectionHandler = new TaggedHandler(sectionRepository, new SectionMapper());
                var component = activityImpl.component;
                var searchRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var videoSearcher = new VideoSearcher(searchRepository, new SearchMapper());
                var useCasesRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var videoUseCases = new VideoUseCases(useCasesRepository);
                var contentClient = activityImpl.createMainViewModel();
                var categoriesResult = new AllVideoCategoriesResponseToAllVideoCategoriesResult();
                var categoriesHandler = new TaggedHandler(contentClient, 12, categoriesResult);
                var ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                // Objects.requireNonNull has the same effect as the Preconditions checks in other
                // branches: a null dispatcher throws a NullPointerException before any handler
                // uses it.
                java.util.Objects.requireNonNull(ioDispatcher);
                var middlewareApi = (MiddlewareProfileAchievementsApi) component.middlewareApiProvider.get();
                // The middleware API is wrapped in two layers. zzcg pairs it with the IO
                // dispatcher, and zzdg then adds the progress mapper, 11 and false. Only the outer
                // zzdg reaches the view model.
                var middlewareHandler = new zzcg(ioDispatcher, middlewareApi);
                var progress = new ProgramProgressDtoToProgramAchievementProgress();
                var progressHandler = new zzdg(middlewareHandler, progress, 11, false);
                var programClient = activityImpl.createMainViewModel();
                var credentials = component.provideSharedPreferencesStore();
                // zzdd receives shared preferences directly alongside the client and 9, where
                // other content-client zzdd calls pass a mapper object.
                var programHandler = new zzdd(programClient, 9, credentials);
                var savedState = activityImpl.owner;
                return new PlaylistDetailViewModel(sectionHandler, videoSearcher, videoUseCases, categoriesHandler, progressHandler, programHandler, savedState);
            }

            case 20: // com.zenvevio.profile.ProfileSettingViewModel
            {
                var ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                // ScopeHolder is built on the IO dispatcher checked just above.
                var scopeHolder = new ScopeHolder(ioDispatcher);
                var sentryHub = DependencyProvider.provideSentryHub(activityImpl);
                var application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.getAppContextModule()));
                Preconditions.checkNotNullFromProvides(application);
                var notificationCache = DependencyProvider.provideNotificationCache(activityImpl);
                var credentials = appImpl.provideSharedPreferencesStore();
                var sessionCache = DependencyProvider.provideSessionCache(activityImpl);
                var billingManager = (BillingManager) appImpl.billingManagerProvider.get();
                // The repository here comes from appImpl.endeavorRepositoryProvider, whereas other
                // branches read it from activityImpl.component. Switching the source changes which
                // component supplies the instance.
                var repository = (EndeavorRepository) appImpl.endeavorRepositoryProvider.get();
                // VideoDataSource gets the literal 6 here.
                var videoDataSource = new VideoDataSource(repository, 6);
                return new ProfileSettingViewModel(scopeHolder, sentryHub, application, notificationCache, credentials, sessionCache, billingManager, videoDataSource);
            }

            case 21: // com.zenvevio.profile.ProfileViewModel
            {
                var profileRepository = DependencyProvider.provideProfileRepository(activityImpl);
                var sentryHub = DependencyProvider.provideSentryHub(activityImpl);
                var profileSession = activityImpl.createProfileSession();
                var component = activityImpl.component;
                var achievementsCredentials = component.provideSharedPreferencesStore();
                var achievementsResult = new ProfileAchievementsDtoToProfileAchievementsResult(achievementsCredentials);
                // zzcg takes a profile session, the literal 10 and the achievements mapper, which
                // holds the activity component's preferences.
                var achievementsHandler = new zzcg(profileSession, 10, achievementsResult);
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                var watchHistoryRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // A TaggedHandler with a new WatchHistoryMapper. Case 36 builds the same handler
                // on its own.
                var watchHistoryHandler = new TaggedHandler(watchHistoryRepository, new WatchHistoryMapper());
                var contentRepository = DependencyProvider.provideContentRepository(activityImpl);
                var imageSession = activityImpl.createProfileSession();
                var imageResult = new ProfileImageResultDtoToProfileImageResult();
                var imageHandler = new zzdg(imageSession, imageResult, 12, false);
                var headerProvider = new HeaderProvider(8, activityImpl.createProfileSession());
                var profileUpdateRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var profileUpdateHandler = new TaggedHandler(profileUpdateRepository, new ProfileUpdateMapper(24));
                var accessStore = DependencyProvider.provideAccessStore(activityImpl);
                var accessCache = DependencyProvider.provideAccessCache(activityImpl);
                var settingsCache = DependencyProvider.provideSettingsCache(activityImpl);
                var savedState = activityImpl.owner;
                // Fourteen positional arguments. Image handling, the header provider and profile
                // updates are built exactly as in case 17, and the access and settings
                // dependencies exactly as in case 4.
                return new ProfileViewModel(profileRepository, sentryHub, achievementsHandler, iterableApi, credentials,
                        watchHistoryHandler, contentRepository, imageHandler, headerProvider, profileUpdateHandler,
                        accessStore, accessCache, settingsCache, savedState);
            }

            case 22: // com.zenvevio.programs.ProgramListViewModel
            {
                var savedState = activityImpl.owner;
                var contentClient = activityImpl.createMainViewModel();
                var programsResult = new ProgramsListDtoToProgramsResult();
                // TaggedHandler pairs a content client with the literal 17 and the programs list
                // mapper.
                var programsHandler = new TaggedHandler(contentClient, 17, programsResult);
                return new ProgramListViewModel(savedState, programsHandler);
            }

            case 23: // com.zenvevio.programs.ProgramsViewModel
            {
                // Resolves no dependencies, so this branch succeeds even if all three components
                // are null. Case 27 behaves the same way.
                return new ProgramsViewModel();
            }

            case 24: // com.zenvevio.profile.ReferralViewModel
            {
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                var middlewareApi = (MiddlewareProfileAchievementsApi) activityImpl.component.middlewareApiProvider.get();
                var referral = new SubmitReferralResponseToSubmitReferral();
                // zzcg takes the middleware API, 11 and the referral mapper, with no dispatcher,
                // unlike the two-layer wrapping in case 19.
                var referralHandler = new zzcg(middlewareApi, 11, referral);
                return new ReferralViewModel(iterableApi, credentials, referralHandler);
            }

            case 25: // com.zenvevio.auth.registration.RegistrationViewModel
            {
                var component = activityImpl.component;
                var repository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // AuthFlow gets the repository and that repository's session store, not the
                // separate cache repository used in case 6.
                var authFlow = new AuthFlow(repository, repository.getSessionStore());
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                var ipAddress = (String) appImpl.ipAddressProvider.get();
                return new RegistrationViewModel(authFlow, iterableApi, credentials, ipAddress);
            }

            case 26: // com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkViewModel
            {
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // Same construction as case 30: VideoUseCases over one repository. Only the
                // receiving view model differs.
                var videoUseCases = new VideoUseCases(repository);
                return new ResendPasswordLinkViewModel(videoUseCases);
            }

            case 27: // com.zenvevio.auth.resetpass.ResetPasswordViewModel
            {
                return new ResetPasswordViewModel();
            }

            case 28: // com.zenvevio.search.viewmodel.SearchViewModel
            {
                var ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // The search handler pairs the repository with a new SearchMapper. The IO
                // dispatcher goes to the view model separately, not into the handler.
                var searchHandler = new TaggedHandler(repository, new SearchMapper());
                return new SearchViewModel(ioDispatcher, searchHandler);
            }

            case 29: // com.zenvevio.sectiondetail.SectionDetailViewModel
            {
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // PlaylistSectionDataSource wraps a single repository fetch and is used only in
                // this branch.
                var sectionDataSource = new PlaylistSectionDataSource(repository);
                var savedState = activityImpl.owner;
                return new SectionDetailViewModel(sectionDataSource, savedState);
            }

            case 30: // com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel
            {
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                var videoUseCases = new VideoUseCases(repository);
                return new SendPasswordLinkViewModel(videoUseCases);
            }

            case 31: // com.zenvevio.splash.SplashViewModel
            {
                var component = activityImpl.component;
                var amsApi = (AmsApi) component.amsApiProvider.get();
                var metricsTracker = component.metricsTrackerProvider.get();
                // Same zzcg construction as case 6, from the AMS API and metrics tracker
                // providers. The alias below only renames it.
                var amsHandler = new zzcg(amsApi, metricsTracker);
                var amsCallbackAdapter = amsHandler;
                var appVersionName = (String) appImpl.appVersionNameProvider.get();
                return new SplashViewModel(amsCallbackAdapter, appVersionName);
            }

            case 32: // com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel
            {
                // Same unwrap-and-check of the Application as in cases 2 and 20. The check throws
                // before any cache or provider below is touched.
                var application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.getAppContextModule()));
                Preconditions.checkNotNullFromProvides(application);
                var notificationCache = DependencyProvider.provideNotificationCache(activityImpl);
                var sessionCache = DependencyProvider.provideSessionCache(activityImpl);
                var credentials = appImpl.provideSharedPreferencesStore();
                var iterableApi = (IterableApi) appImpl.iterableApiProvider.get();
                var ipAddress = (String) appImpl.ipAddressProvider.get();
                var billingManager = (BillingManager) appImpl.billingManagerProvider.get();
                return new SubscriptionOptionsViewModel(application, notificationCache, sessionCache, credentials, iterableApi, ipAddress, billingManager);
            }

            case 33: // com.zenvevio.vdp.VideoDetailViewModel
            {
                var savedState = activityImpl.owner;
                var eventLogger = DependencyProvider.provideEventLogger(activityImpl);
                var component = activityImpl.component;
                var videoRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // This data source uses the literal 0, and actionsDataSource below uses 8. Each is
                // built on its own repository fetch.
                var videoDataSource = new VideoDataSource(videoRepository, 0);
                var useCasesRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var videoUseCases = new VideoUseCases(useCasesRepository);
                // zze is given 23 here, whereas cases 8 and 13 give it 24 and wrap it in a
                // TaggedHandler. Here it is passed bare.
                var hints = new io.sentry.hints.zze(23);
                var legalClient = activityImpl.createMainViewModel();
                var legalResult = new VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult();
                var legalHandler = new zzdd(legalClient, 8, legalResult);
                var refreshCache = DependencyProvider.provideRefreshCache(activityImpl);
                var actionsRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var actionsDataSource = new VideoDataSource(actionsRepository, 8);
                var playbackRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var playbackUseCase = new VideoPlaybackUseCase(playbackRepository, new app.mapper.VideoDetailMapper());
                var stateRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                // WatchlistUseCase appears only in this branch.
                var stateUseCases = new app.data.WatchlistUseCase(stateRepository);
                var propsClient = activityImpl.createMainViewModel();
                var propsResult = new DraveLorAndDisclaimerToResult();
                // TaggedHandler pairs a content client with the literal 16 and the
                // DraveLorAndDisclaimerToResult mapper.
                var propsHandler = new TaggedHandler(propsClient, 16, propsResult);
                var listRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var listUseCases = new VideoUseCases(listRepository);
                var downloadProvider = (DownloadProvider) appImpl.downloadProviderImplProvider.get();
                var cache = appImpl.provideCacheRepository();
                var downloadHandler = new zzdd(downloadProvider, cache);
                var offlineCache = DependencyProvider.provideOfflineCache(activityImpl);
                var sentryHub = DependencyProvider.provideSentryHub(activityImpl);
                var pubNub = (PubNub) component.pubNubProvider.get();
                var pubNubCache = component.provideCacheRepository();
                var continueWatchingSource = new ContinueWatchingData(pubNub, pubNubCache);
                // The same two-step ContinueWatchingData construction as case 6, with the inner
                // instance built from PubNub and the component cache, and the outer one from 15.
                var continueWatchingData = new ContinueWatchingData(15, continueWatchingSource);
                // Despite its name, this local holds the download repository from the same
                // AppComponent factory used in cases 5, 6 and 14.
                var accessStore = AppComponent.provideDownloadRepository(appImpl);
                var watchRepository = (EndeavorRepository) component.endeavorRepositoryProvider.get();
                var watchUseCases = new VideoUseCases(watchRepository);
                var accessCache = DependencyProvider.provideAccessCache(activityImpl);
                var iterableApi = (com.iterable.iterableapi.IterableApi) appImpl.iterableApiProvider.get();
                var credentials = appImpl.provideSharedPreferencesStore();
                // The arguments are positional, and several neighbours share a type:
                // videoUseCases, listUseCases and watchUseCases are all
                // VideoUseCases, and videoDataSource and actionsDataSource are both
                // VideoDataSource. A swap between them still compiles, so check the order against
                // the constructor when editing.
                return new VideoDetailViewModel(savedState, eventLogger, videoDataSource, videoUseCases, hints,
                        legalHandler, refreshCache, actionsDataSource, playbackUseCase, stateUseCases, propsHandler,
                        listUseCases, downloadHandler, offlineCache, sentryHub, continueWatchingData, accessStore,
                        watchUseCases, accessCache, iterableApi, credentials);
            }

            case 34: // com.zenvevio.filter.VideoFilterViewModel
            {
                var contentClient = activityImpl.createMainViewModel();
                var filtersResult = new VideoFilterListDtoToVideoFiltersResult();
                // TaggedHandler pairs a content client with the literal 18 and the filter list
                // mapper.
                var filtersHandler = new TaggedHandler(contentClient, 18, filtersResult);
                var credentials = appImpl.provideSharedPreferencesStore();
                var component = activityImpl.component;
                var analytics = (FirebaseAnalytics) component.firebaseAnalyticsProvider.get();
                var connectivityManager = (ConnectivityManager) component.connectivityManagerProvider.get();
                // Built exactly as in case 6, from the activity component's Firebase Analytics and
                // ConnectivityManager providers.
                var analyticsLogger = new AnalyticsLogger(analytics, connectivityManager);
                return new VideoFilterViewModel(filtersHandler, credentials, analyticsLogger);
            }

            case 35: // com.zenvevio.subtitle.videoplayer.VideoPlayerControlViewModel
            {
                // Same static player factory as case 2, with no other dependency resolved.
                var player = AppComponent.provideExoDatabase(appImpl);
                return new VideoPlayerControlViewModel(player);
            }

            case 36: // com.zenvevio.profile.watchhistory.WatchHistoryViewModel
            {
                var repository = (EndeavorRepository) activityImpl.component.endeavorRepositoryProvider.get();
                // The same handler shape as case 21's watch history handler, over one repository
                // fetch.
                var watchHistoryHandler = new TaggedHandler(repository, new WatchHistoryMapper());
                return new WatchHistoryViewModel(watchHistoryHandler);
            }

            default:
            {
                // Reached only when providerId is outside 0 to 36. The int constructor of
                // AssertionError turns the id into the error message, so the bad value appears in
                // the stack trace.
                throw new AssertionError(providerId);
            }
        }
    }
}

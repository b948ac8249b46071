package app.di;

import app.cards.CardInjector;
import app.changepassword.ui.ChangePasswordInjector;
import app.details.DetailInjector;
import app.forms.FormInjector;
import app.hilt.fragment.ModelMarker;
import app.hilt.fragment.ResultMarker;
import app.home.HomeItemMarker;
import app.home.HomeMarker;
import app.lists.ListPageInjector;
import app.login.LoginListener;
import app.onboarding.OnboardingDataSource;
import app.pages.PageInjector;
import app.panels.PanelInjector;
import app.panels.SheetInjector;
import playlist.PlaylistComponent;
import app.playlist.PlaylistListInjector;
import app.playlistdetail.PlaylistFooterMarker;
import app.profile.ProfileFragmentEvents;
import app.profile.ProfileSettingCallback;
import app.profile.ReferralActions;
import app.programs.ui.ProgramListInjector;
import app.programs.ui.ProgramsInjector;
import registration.ui.RegistrationCallback;
import app.screens.ScreenInjector;
import app.search.SearchInjector;
import app.sections.SectionInjector;
import app.sheets.DialogInjector;
import app.splash.SplashComponent;
import app.splash.StateHolder;
import app.tabs.TabInjector;
import app.ui.lambdas.ListInjector;
import app.nutrition.UiMarkerEight;
import app.nutrition.UiMarkerFive;
import app.nutrition.UiMarkerOne;
import app.nutrition.UiMarkerThree;
import video.detail.VideoDetailAction;
import video.detail.VideoDetailEvent;
import components.GeneratedComponentTag;
import viewmodel.hilt.ViewModelScope;

/**
 * The class declares no methods, so every listed interface must have none or supply defaults. An
 * added abstract method stops this class compiling.
 */
public final class ComponentBinder implements LoginListener, RegistrationCallback, ScreenInjector, PageInjector,
        PanelInjector, SheetInjector, CardInjector, HomeItemMarker,
        HomeMarker, ResultMarker, ModelMarker,
        ListInjector, UiMarkerEight,
        UiMarkerOne, UiMarkerThree,
        UiMarkerFive, TabInjector,
        OnboardingDataSource, FormInjector,
        PlaylistListInjector, PlaylistComponent, PlaylistFooterMarker,
        ProfileFragmentEvents, ProfileSettingCallback, ReferralActions,
        SectionInjector, ChangePasswordInjector,
        DetailInjector, ListPageInjector, ProgramListInjector,
        ProgramsInjector, SearchInjector, DialogInjector,
        StateHolder, SplashComponent,
        VideoDetailEvent, VideoDetailAction,
        ViewModelScope, GeneratedComponentTag {

    public final AppComponent appComponent;
    /**
     * Holds the ViewModelFactoryComponent argument despite the field name. The
     * ActivityComponentImpl is reached through that object's own activityComponent field.
     */
    public final ViewModelFactoryComponent activityComponent;

    public ComponentBinder(AppComponent appComponent, ViewModelFactoryComponent viewModelFactoryComponent) {
        this.appComponent = appComponent;
        this.activityComponent = viewModelFactoryComponent;
    }
}

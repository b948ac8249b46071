/*
 * Callback for the home list. It sends live-video visibility changes and section-header clicks to
 * HomeController, using type to tell the headers apart.
 */
package app.home;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.ui.epoxy.HomeLiveVideoHolder;
import app.ui.epoxy.HomeLiveVideoItemModel;
import app.ui.epoxy.SectionHeaderHolder;
import app.ui.epoxy.SectionHeaderModel;

import com.zenvevio.home.HomeController;

public final class HomeControllerCallback implements OnModelClickListener<SectionHeaderModel, SectionHeaderHolder>,
        OnModelVisibilityStateChangedListener<HomeLiveVideoItemModel, HomeLiveVideoHolder> {
    public final int type;
    public final HomeController controller;

    public HomeControllerCallback(HomeController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public void onVisibilityStateChanged(HomeLiveVideoItemModel model, HomeLiveVideoHolder holder, int visibilityState) {
        // Visibility changes always go to the live-video handler, whatever type is.
        HomeController.onLiveVideoSelected(controller, model, holder, visibilityState);
    }

    @Override
    public void onClick(SectionHeaderModel model, SectionHeaderHolder holder, View view, int position) {
        // A type of 0 selects the categories header, and any other value, including negative ones,
        // selects the programs header.
        switch (type) {
            case 0:
                HomeController.onCategoriesHeaderClick(controller, model, holder, view, position);
                return;
            default:
                HomeController.onProgramsHeaderClick(controller, model, holder, view, position);
        }
    }
}

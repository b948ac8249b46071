/*
 * Routes Epoxy clicks on the older profile page to static handlers on ProfilePageOldController.
 * The type value fixed at construction picks one of five handlers. Each branch casts the model and
 * holder inline, then passes them on with the controller, clicked view and position.
 */
package app.profile;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.zenvevio.profile.ProfilePageOldController;

import app.profile.epoxy.BottomViewHolder;
import app.profile.epoxy.BottomViewModel;
import app.profile.epoxy.HeaderImageViewHolder;
import app.profile.epoxy.HeaderImageViewModel;
import app.profile.epoxy.ProfileItemHolder;
import profileitems.ProfileItemModel;
import app.profile.epoxy.ProfileTitleHolder;
import app.profile.epoxy.ProfileTitleViewModel;

public final class ProfilePageOldClickListener implements OnModelClickListener {

    // Selects which controller callback the click is forwarded to.
    public final int type;
    /**
     * The handlers are static, so the controller travels as their first argument.
     */
    public final ProfilePageOldController controller;

    public ProfilePageOldClickListener(ProfilePageOldController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Branch mapping: 0 logout, 1 profile item, 2 watch-history header, 3 header primary
        // action, and any other value the header secondary action. Branch 3 and the default share
        // the HeaderImageViewModel and HeaderImageViewHolder types and differ only in the handler
        // they call. A model or holder of another class throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                ProfilePageOldController.onLogoutClick(this.controller, (BottomViewModel) model, (BottomViewHolder) parentView, clickedView, position);
                return;

            case 1:
                ProfilePageOldController.onProfileItemClick(this.controller, (ProfileItemModel) model, (ProfileItemHolder) parentView, clickedView, position);
                return;

            case 2:
                ProfilePageOldController.onWatchHistoryHeaderClick(this.controller, (ProfileTitleViewModel) model, (ProfileTitleHolder) parentView, clickedView, position);
                return;

            case 3:
                ProfilePageOldController.onHeaderPrimaryClick(this.controller, (HeaderImageViewModel) model, (HeaderImageViewHolder) parentView, clickedView, position);
                return;

            default:
                ProfilePageOldController.onHeaderSecondaryClick(this.controller, (HeaderImageViewModel) model, (HeaderImageViewHolder) parentView, clickedView, position);
                return;
        }
    }
}

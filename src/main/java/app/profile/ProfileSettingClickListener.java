/*
 * Routes Epoxy clicks on the profile settings list to static handlers on ProfileSettingController.
 * The type value chosen at construction selects one of four handlers, and each branch casts the
 * model and holder to that row's classes before forwarding them with the view and position.
 */
package app.profile;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.zenvevio.profile.ProfileSettingController;

import app.epoxy.models.CenterHeaderModel;
import app.epoxy.models.CenterHeaderModel.ItemViewHolder;
import app.epoxy.models.ReferralHolder;
import app.epoxy.models.ReferralModel;
import app.profile.epoxy.BottomViewHolder;
import app.profile.epoxy.BottomViewModel;
import app.profile.epoxy.ProfileItemHolder;
import app.profile.epoxy.ProfileItemModel_;

public final class ProfileSettingClickListener implements OnModelClickListener {

    // Selects which controller callback the click is forwarded to.
    public final int type;
    /**
     * Passed to each handler explicitly, because the handlers are static.
     */
    public final ProfileSettingController controller;

    public ProfileSettingClickListener(ProfileSettingController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Branch mapping: 0 referral banner, 1 account header with its nested ItemViewHolder, 2
        // logout, and any other value a profile item. The profile item branch casts to the
        // generated ProfileItemModel_ class, so a plain model of another class would throw
        // ClassCastException.
        switch (this.type) {
            case 0:
                ProfileSettingController.onReferralBannerClick(this.controller, (ReferralModel) model, (ReferralHolder) parentView, clickedView, position);
                return;

            case 1:
                ProfileSettingController.onAccountHeaderClick(this.controller, (CenterHeaderModel) model, (ItemViewHolder) parentView, clickedView, position);
                return;

            case 2:
                ProfileSettingController.onLogoutClick(this.controller, (BottomViewModel) model, (BottomViewHolder) parentView, clickedView, position);
                return;

            default:
                ProfileSettingController.onProfileItemClick(this.controller, (ProfileItemModel_) model, (ProfileItemHolder) parentView, clickedView, position);
                return;
        }
    }
}

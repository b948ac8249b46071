/*
 * Forwards Epoxy model clicks on the profile screen to the matching static handler on
 * ProfileFragmentController. One listener class serves seven kinds of row: the type chosen at
 * construction picks the branch. Each branch casts the model and the holder to that row's types,
 * then passes the controller, model, holder, clicked view and adapter position through unchanged.
 * The cast types must match the row the listener is attached to.
 */
package app.profile;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.zenvevio.profile.ProfileFragmentController;

import app.epoxy.models.ChipViewHolder;
import app.epoxy.models.EmptyDataHolder;
import app.epoxy.models.EmptyDataModel;
import app.epoxy.models.PlaylistItemModel;
import app.profile.epoxy.ProfileTitleHolder;
import app.profile.epoxy.ProfileTitleViewModel;

public final class ProfileClickListener implements OnModelClickListener {

    // Selects which controller callback the click is forwarded to.
    public final int type;
    /**
     * Passed explicitly to every handler, because the handlers are static and take the controller
     * as their first argument.
     */
    public final ProfileFragmentController controller;

    public ProfileClickListener(ProfileFragmentController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Branch mapping: 0 downloaded header, 1 recommended header, 2 empty page, 3 playlist
        // options, 4 favorites header, 5 downloaded playlist header, and any other value, such as
        // 6 or -1, the watch-history header. For example, type 3 expects a PlaylistItemModel bound
        // to a ChipViewHolder and calls onPlaylistOptionsClick. Every header branch casts to
        // ProfileTitleViewModel and ProfileTitleHolder, so only the callback differs between them.
        // Giving a branch a model or holder of another class throws ClassCastException.
        switch (this.type) {
            case 0:
                ProfileTitleViewModel downloadedHeader = (ProfileTitleViewModel) model;
                ProfileTitleHolder downloadedHeaderHolder = (ProfileTitleHolder) parentView;
                ProfileFragmentController.onDownloadedHeaderClick(this.controller, downloadedHeader, downloadedHeaderHolder, clickedView, position);
                return;

            case 1:
                ProfileTitleViewModel recommendedHeader = (ProfileTitleViewModel) model;
                ProfileTitleHolder recommendedHeaderHolder = (ProfileTitleHolder) parentView;
                ProfileFragmentController.onRecommendedHeaderClick(this.controller, recommendedHeader, recommendedHeaderHolder, clickedView, position);
                return;

            case 2:
                EmptyDataModel emptyData = (EmptyDataModel) model;
                EmptyDataHolder emptyDataHolder = (EmptyDataHolder) parentView;
                ProfileFragmentController.onEmptyPageClick(this.controller, emptyData, emptyDataHolder, clickedView, position);
                return;

            case 3:
                PlaylistItemModel playlistItem = (PlaylistItemModel) model;
                ChipViewHolder playlistItemHolder = (ChipViewHolder) parentView;
                ProfileFragmentController.onPlaylistOptionsClick(this.controller, playlistItem, playlistItemHolder, clickedView, position);
                return;

            case 4:
                ProfileTitleViewModel favoritesHeader = (ProfileTitleViewModel) model;
                ProfileTitleHolder favoritesHeaderHolder = (ProfileTitleHolder) parentView;
                ProfileFragmentController.onFavoritesHeaderClick(this.controller, favoritesHeader, favoritesHeaderHolder, clickedView, position);
                return;

            case 5:
                ProfileTitleViewModel downloadedPlaylistHeader = (ProfileTitleViewModel) model;
                ProfileTitleHolder downloadedPlaylistHeaderHolder = (ProfileTitleHolder) parentView;
                ProfileFragmentController.onDownloadedPlaylistHeaderClick(this.controller, downloadedPlaylistHeader, downloadedPlaylistHeaderHolder, clickedView, position);
                return;

            default:
                ProfileTitleViewModel watchHistoryHeader = (ProfileTitleViewModel) model;
                ProfileTitleHolder watchHistoryHeaderHolder = (ProfileTitleHolder) parentView;
                ProfileFragmentController.onWatchHistoryHeaderClick(this.controller, watchHistoryHeader, watchHistoryHeaderHolder, clickedView, position);
                return;
        }
    }
}

/*
 * Forwards clicks on profile video rows to static handlers on ProfileFragmentController, adding
 * the Video bound at construction. The type picks one of four handlers. Every branch casts to the
 * same ProfileVideoItemModel and ProfileVideoItemHolder types, so branches differ only in which
 * handler receives the video, model, holder, view and position.
 */
package app.profile;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.zenvevio.data.Video;
import com.zenvevio.profile.ProfileFragmentController;

import app.profile.epoxy.ProfileVideoItemHolder;
import app.profile.epoxy.ProfileVideoItemModel;

public final class VideoClickListener implements OnModelClickListener {

    // Selects which controller callback the click is forwarded to.
    public final int type;
    /**
     * Passed first to each handler, because the handlers are static.
     */
    public final ProfileFragmentController controller;
    /**
     * Fixed per listener, so each row needs its own instance to report its own video.
     */
    public final Video video;

    public VideoClickListener(ProfileFragmentController controller, Video video, int type) {
        this.type = type;
        this.controller = controller;
        this.video = video;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // Branch mapping: 0 recommended video, 1 playlist video, 2 downloaded video, and any other
        // value a watch-history video. For example, type 2 calls onDownloadedVideoClick with this
        // listener's video.
        switch (this.type) {
            case 0:
                ProfileVideoItemModel recommendedVideo = (ProfileVideoItemModel) model;
                ProfileVideoItemHolder recommendedVideoHolder = (ProfileVideoItemHolder) parentView;
                ProfileFragmentController.onRecommendedVideoClick(this.controller, this.video, recommendedVideo, recommendedVideoHolder, clickedView, position);
                return;

            case 1:
                ProfileVideoItemModel playlistVideo = (ProfileVideoItemModel) model;
                ProfileVideoItemHolder playlistVideoHolder = (ProfileVideoItemHolder) parentView;
                ProfileFragmentController.onPlaylistVideoClick(this.controller, this.video, playlistVideo, playlistVideoHolder, clickedView, position);
                return;

            case 2:
                ProfileVideoItemModel downloadedVideo = (ProfileVideoItemModel) model;
                ProfileVideoItemHolder downloadedVideoHolder = (ProfileVideoItemHolder) parentView;
                ProfileFragmentController.onDownloadedVideoClick(this.controller, this.video, downloadedVideo, downloadedVideoHolder, clickedView, position);
                return;

            default:
                ProfileVideoItemModel watchHistoryVideo = (ProfileVideoItemModel) model;
                ProfileVideoItemHolder watchHistoryVideoHolder = (ProfileVideoItemHolder) parentView;
                ProfileFragmentController.onWatchHistoryVideoClick(this.controller, this.video, watchHistoryVideo, watchHistoryVideoHolder, clickedView, position);
                return;
        }
    }
}

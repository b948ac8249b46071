/*
 * Sends callbacks from Epoxy models on the playlist detail screen to static handlers on
 * PlaylistDetailController. The id given at construction picks which handler each callback
 * reaches, so one class serves several callbacks. zzg passes a model, its bound object and a
 * position. zzj also passes a View. Both cast their arguments to the types that handler expects.
 */
package app.playlistdetail;

import android.view.View;

import com.airbnb.epoxy.zzax;
import com.airbnb.epoxy.zzay;
import com.airbnb.epoxy.zzy;
import com.zenvevio.playlistdetail.PlaylistDetailController;

import app.epoxy.models.FilterResultHolder;
import app.epoxy.models.FilterResultViewModel;
import app.epoxy.models.LoadingHolder;
import app.epoxy.models.LoadingViewModel;
import app.epoxy.models.ProgramProgressHolder;
import app.epoxy.models.ProgramProgressModel;

public final class PlaylistClickHandler implements zzax, zzay {
    public final int id;
    /**
     * Passed as the first argument to every handler, so the static handlers act on this
     * controller.
     */
    public final PlaylistDetailController controller;

    public PlaylistClickHandler(PlaylistDetailController playlistDetailController, int id) {
        this.id = id;
        this.controller = playlistDetailController;
    }

    @Override
    public void zzg(zzy model, Object boundObject, int position) {
        // Id 1 goes to onLoaderBound and every other id, including 0, goes to onLoaderLoadMore.
        // The casts therefore assume a LoadingViewModel whatever the id.
        switch (this.id) {
            case 1:
                PlaylistDetailController.onLoaderBound(this.controller, (LoadingViewModel) model, (LoadingHolder) boundObject, position);
                break;
            default:
                PlaylistDetailController.onLoaderLoadMore(this.controller, (LoadingViewModel) model, (LoadingHolder) boundObject, position);
                break;
        }
    }

    @Override
    public void zzj(zzy model, Object boundObject, View view, int position) {
        // Id 0 goes to onFilterResultClick and any other id to onProgramProgressClick. A model of
        // the wrong type for the id fails its cast with ClassCastException.
        switch (this.id) {
            case 0:
                PlaylistDetailController.onFilterResultClick(this.controller, (FilterResultViewModel) model, (FilterResultHolder) boundObject, view, position);
                break;
            default:
                PlaylistDetailController.onProgramProgressClick(this.controller, (ProgramProgressModel) model, (ProgramProgressHolder) boundObject, view, position);
                break;
        }
    }
}

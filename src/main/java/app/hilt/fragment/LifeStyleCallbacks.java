/*
 * Forwards Epoxy bind and click callbacks to static LifeStyleController handlers, passing the
 * stored controller as the first argument. Binding always goes to onLoaderBind, and kind picks the
 * click handler.
 */
package app.hilt.fragment;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.zzax;
import com.zenvevio.lifestyle.LifeStyleController;

import app.epoxy.models.FeaturedPostHolder;
import app.epoxy.models.FeaturedPostViewModel;
import app.epoxy.models.LoadingHolder;
import app.epoxy.models.LoadingViewModel;
import app.epoxy.models.PostModel;
import app.epoxy.models.PostViewHolder;

public final class LifeStyleCallbacks implements zzax, OnModelClickListener {
    /**
     * 0 routes clicks to onFeaturedPostClick, and any other value routes them to onPostClick.
     */
    public final int kind;
    public final LifeStyleController controller;

    public LifeStyleCallbacks(LifeStyleController lifeStyleController, int i) {
        this.kind = i;
        this.controller = lifeStyleController;
    }

    @Override
    public void zzg(EpoxyModel model, Object obj, int i) {
        // The casts require a LoadingViewModel and a LoadingHolder, so this listener fits loading
        // models only.
        LifeStyleController.onLoaderBind(this.controller, (LoadingViewModel) model, (LoadingHolder) obj, i);
    }

    @Override
    public void onClick(EpoxyModel model, Object obj, View view, int i) {
        switch (this.kind) {
            case 0:
                LifeStyleController.onFeaturedPostClick(this.controller, (FeaturedPostViewModel) model, (FeaturedPostHolder) obj, view, i);
                return;
            default:
                // The casts assume a PostModel bound to a PostViewHolder.
                LifeStyleController.onPostClick(this.controller, (PostModel) model, (PostViewHolder) obj, view, i);
                return;
        }
    }
}

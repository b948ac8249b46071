/*
 * Forwards Epoxy model callbacks to static NutritionController handlers, passing along the
 * controller given at construction. zzg treats its arguments as a loading row and calls
 * onLoaderBound whatever kind is, while zzj uses kind to choose between the featured-post and
 * recipe-post click handlers. Model and holder arguments must match those casts, or
 * ClassCastException is thrown before the controller is reached.
 */
package app.nutrition;

import android.view.View;

import com.airbnb.epoxy.zzax;
import com.airbnb.epoxy.zzay;
import com.airbnb.epoxy.zzy;
import com.zenvevio.nutrition.NutritionController;
import app.epoxy.models.FeaturedPostHolder;
import app.epoxy.models.FeaturedPostViewModel;
import app.epoxy.models.LoadingHolder;
import app.epoxy.models.LoadingViewModel;
import app.epoxy.models.PostModel;
import app.epoxy.models.PostViewHolder;

public final class NutritionControllerListener implements zzax, zzay {
    /**
     * Read only by zzj: 0 selects onFeaturedPostClick and every other value selects
     * onRecipePostClick.
     */
    public final int kind;
    public final NutritionController controller;

    public NutritionControllerListener(NutritionController nutritionController, int i) {
        this.kind = i;
        this.controller = nutritionController;
    }

    @Override
    public void zzg(zzy model, Object holder, int position) {
        LoadingViewModel loadingviewmodel = (LoadingViewModel) model;
        LoadingHolder loadingholder = (LoadingHolder) holder;
        NutritionController.onLoaderBound(controller, loadingviewmodel, loadingholder, position);
    }

    @Override
    public void zzj(zzy epoxyModel, Object obj, View view, int position) {
        switch (this.kind) {
            case 0:
                FeaturedPostViewModel _this = (FeaturedPostViewModel) epoxyModel;
                FeaturedPostHolder holder = (FeaturedPostHolder) obj;
                NutritionController.onFeaturedPostClick(controller, _this, holder, view, position);
                return;
            default:
                PostModel _this2 = (PostModel) epoxyModel;
                PostViewHolder holder2 = (PostViewHolder) obj;
                NutritionController.onRecipePostClick(controller, _this2, holder2, view, position);
        }
    }
}

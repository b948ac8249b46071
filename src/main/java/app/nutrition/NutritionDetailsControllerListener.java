/*
 * Forwards Epoxy clicks on the nutrition details screen to static NutritionDetailsController
 * handlers, along with the stored controller. kind decides the handler: 0 sends
 * NutritionDetailTopView clicks to onViewPagerItemClick, and any other value sends RelatedPostView
 * clicks to onRelatedArticleClick.
 */
package app.nutrition;

import android.view.View;

import com.airbnb.epoxy.zzax;
import com.airbnb.epoxy.zzy;
import com.zenvevio.nutrition.NutritionDetailsController;
import app.nutrition.views.NutritionDetailTopHolder;
import app.nutrition.views.NutritionDetailTopView;
import app.epoxy.models.RelatedPostView;
import app.epoxy.models.VideoCardHolder;

public final class NutritionDetailsControllerListener implements zzax {
    public final int kind;
    public final NutritionDetailsController controller;

    public NutritionDetailsControllerListener(NutritionDetailsController nutritiondetailscontroller, int i) {
        this.kind = i;
        this.controller = nutritiondetailscontroller;
    }

    @Override
    public final void zzj(zzy epoxyModel, Object holder, View view, int position) {
        // Each branch's casts assume the model and holder classes that belong to that kind. A
        // mismatched pair throws ClassCastException before the controller is called.
        switch (this.kind) {
            case 0:
                NutritionDetailTopView _this = (NutritionDetailTopView) epoxyModel;
                NutritionDetailTopHolder nutritiondetailtopholder = (NutritionDetailTopHolder) holder;
                NutritionDetailTopHolder tempholder = nutritiondetailtopholder;
                NutritionDetailsController.onViewPagerItemClick(controller, _this, tempholder, view, position);
                return;
            default:
                RelatedPostView relatedpostview = (RelatedPostView) epoxyModel;
                VideoCardHolder videocardholder = (VideoCardHolder) holder;
                VideoCardHolder holder2 = videocardholder;
                NutritionDetailsController.onRelatedArticleClick(controller, relatedpostview, holder2, view, position);
        }
    }
}

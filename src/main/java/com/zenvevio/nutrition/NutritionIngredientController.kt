package com.zenvevio.nutrition

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.NutritionRecipe
import ingredientviews.IngredientDescView_
import ingredientviews.IngredientSubTitleView_
import app.nutrition.NutritionClickListener

/**
 * Adds, for each ingredient, its subtitle then its description, skipping either when null or
 * empty.
 */
class NutritionIngredientController(val adapterCallbacks: NutritionClickListener) :
    TypedEpoxyController<NutritionRecipe>() {
    private fun setDescription(description: String?) {
        if (!description.isNullOrEmpty()) {
            add(
                IngredientDescView_()
                    .id("IngredientDescView$description")
                    .nutritionData(description)
                    .clickListener { link -> adapterCallbacks.onLinkClicked(link) }
            )

        }
    }

    private fun setSubTitle(subtitle: String?) {
        if (!subtitle.isNullOrEmpty()) {
            add(
                IngredientSubTitleView_()
                    .id("IngredientSubTitleView$subtitle")
                    .subtitle(subtitle)
            )

        }
    }

    override fun buildModels(data: NutritionRecipe) {
            // A null ingredient list builds no models.
            data.ingredient?.forEach {
                setSubTitle(it.subtitle)
                setDescription(it.description)
            }
    }
}

/*
 * Builds the Epoxy rows for one recipe's ingredients. Each ingredient adds a subtitle row and then
 * a description row, and a row is skipped when its text is null or empty.
 */
package com.zenvevio.nutrition

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.NutritionRecipe
import app.nutrition.views.IngredientDescView as IngredientDescView_
import app.nutrition.views.IngredientSubTitleView as IngredientSubTitleView_
import app.nutrition.views.RecipeIngredientView
import app.profile.model.InputListener
import app.nutrition.UiMarkerTwo as NutritionClickListener

/**
 * For link taps to work, the callbacks object must be a RecipeIngredientView, since setDescription
 * casts it to one.
 */
class NutritionIngredientController(val adapterCallbacks: NutritionClickListener) :
    TypedEpoxyController<NutritionRecipe>() {
    private fun setDescription(description: String?) {
        if (!description.isNullOrEmpty()) {
            add(
                IngredientDescView_()
                    .id("IngredientDescView$description")
                    .apply { this.description = description }
                    .apply { urlClickListener = InputListener { link -> (adapterCallbacks as RecipeIngredientView).urlClickListener?.onInputChanged(link) } }
            )

        }
    }

    private fun setSubTitle(subtitle: String?) {
        if (!subtitle.isNullOrEmpty()) {
            add(
                IngredientSubTitleView_()
                    .id("IngredientSubTitleView$subtitle")
                    .apply { subTitle = subtitle }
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

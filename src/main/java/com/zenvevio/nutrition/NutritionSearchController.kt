/*
 * Builds the Epoxy rows for a nutrition search: a header that shows the result's title, then one
 * recipe card for each result. Tapping a card sends the user, through the search fragment's
 * router, to the lifestyle page or the recipe page, depending on the recipe's category. A null
 * search result builds nothing.
 */
package com.zenvevio.nutrition

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.CategoryType
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.data.SearchResult
import androidx.navigation.fragment.NavHostFragment
import app.nutrition.NutritionSearchListener as NutritionSearchCallbacks
import recipecards.RecipeCardModel
import app.epoxy.models.TitleViewModel as TitleViewModel_

class NutritionSearchController(private val adapterCallbacks: NutritionSearchCallbacks) :
    TypedEpoxyController<SearchResult?>() {

    private fun addSearchResults(searchResult: SearchResult?) {
        // The header is added even when searchList is null or empty, and its text may be null.
        add(
            TitleViewModel_()
                .titleText(searchResult?.title)
                .titleTopMargin(R.dimen.default_padding)
                .titleBottomMargin(R.dimen.default_padding)
                .titleStyle(R.style.BodyTextBold)
                .titleBackgroundColor(android.R.attr.colorBackground)
                .also { it.id("NutritionSearchResultsHeader") }
        )

        // Every result is cast to NutritionRecipe, and its list index becomes the model id, so the
        // third result gets id 2.
        searchResult?.searchList?.forEachIndexed { index, result ->
            val recipe = result as NutritionRecipe
            add(
                RecipeCardModel()
                    .id(index.toLong())
                    .nutritionRecipe(recipe)
                    .clickListener { model, _, _, _ -> onRecipeClick(model.nutritionRecipe()) }
            )
        }
    }


    private fun onRecipeClick(data: NutritionRecipe) {
        // The search callbacks are implemented by the search screen
        val fragment = adapterCallbacks as NutritionSearchFragment
        // Only a category equal to LIFESTYLE's category opens the lifestyle page; any other value,
        // including null, opens the recipe page, and a null url is passed on as an empty string.
        if (data.category == CategoryType.LIFESTYLE.category) {
            fragment.router.navigateToLifestyle(
                NavHostFragment.findNavController(fragment),
                data.url ?: ""
            )
        } else {
            fragment.router.navigateToRecipe(
                NavHostFragment.findNavController(fragment),
                data.url ?: ""
            )
        }
    }

    override fun buildModels(searchResult: SearchResult?) {
        searchResult?.let {
            addSearchResults(it)
        }
    }
}

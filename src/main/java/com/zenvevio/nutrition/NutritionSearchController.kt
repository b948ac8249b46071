package com.zenvevio.nutrition

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.CategoryType
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.data.SearchResult
import M6.zzbb
import nutritionkit.NutritionSearchCallbacks
import recipecards.RecipeCardModel
import titleviews.TitleViewModel_

class NutritionSearchController(private val adapterCallbacks: NutritionSearchCallbacks) :
    TypedEpoxyController<SearchResult?>() {

    /**
     * The header is always added, even when the title is null.
     */
    private fun addSearchResults(searchResult: SearchResult?) {
        add(
            TitleViewModel_()
                .id("NutritionSearchResultsHeader")
                .title(searchResult?.title)
                .isHeader(true)
                .paddingTopRes(R.dimen.default_padding)
                .paddingBottomRes(R.dimen.default_padding)
                .hideDivider()
                .textSizeRes(R.dimen.header_text_size)
                .textStyle(R.style.BodyTextBold)
                .backgroundColorAttr(android.R.attr.colorBackground)
                .textColorAttr(R.attr.colorPrimary)
        )

        // Ids are list positions. Every entry must be a NutritionRecipe, or the cast throws
        // ClassCastException.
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
        // Lifestyle recipes open the lifestyle screen and all others the recipe screen; a null url
        // is passed as an empty string.
        if (data.category == CategoryType.LIFESTYLE.category) {
            fragment.router.navigateToLifestyle(
                zzbb.zzi(fragment),
                data.url ?: ""
            )
        } else {
            fragment.router.navigateToRecipe(
                zzbb.zzi(fragment),
                data.url ?: ""
            )
        }
    }

    override fun buildModels(searchResult: SearchResult?) {
        // A null result builds nothing, not even the header.
        searchResult?.let {
            addSearchResults(it)
        }
    }
}

/*
 * Pairs an optional header with an optional list of NutritionRecipe.
 */
package com.zenvevio.data

data class Recipe(
    val header: String? = null,
    val arrList : List<NutritionRecipe>? = null
)

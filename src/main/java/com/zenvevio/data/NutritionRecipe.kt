/*
 * Describes one recipe: its title, image, ingredients, category, link and whether its content is
 * available.
 */
package com.zenvevio.data

/**
 * Only id and isContentAvailable are non-null.
 */
data class NutritionRecipe(
    val id: Int = 0,
    val title: String? = null,
    val image: String? = null,
    val subTitle: String? = null,
    val ingredient: MutableList<Ingredient>? = null,
    val category : String? = null,
    val url : String? = null,
    val isContentAvailable : Boolean = false,
    val recipeHeader: String? = null
)

/*
 * Holds a nullable recipes connection as its only field.
 */
package api.model

data class Listings(
    val recipesConnection : RecipesConnection?,
)

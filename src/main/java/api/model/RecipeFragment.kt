/*
 * Holds a recipe's title, image connection and body list; the list and each of its entries may be
 * null.
 */
package api.model

data class RecipeFragment(
    val title: String?,
    val imageConnection: ImageConnection2?,
    val body: List<Body5?>?
) {
    override fun toString(): String = "OnRecipe(title=$title, imageConnection=$imageConnection, body=$body)"
}

/*
 * Pairs a __typename with an optional recipe and prints it as Node4.
 */
package api.model

data class RecipeNode(
    val typename: String,
    val recipe: RecipeFragment?
) {
    override fun toString(): String = "Node4(__typename=$typename, onRecipe=$recipe)"
}

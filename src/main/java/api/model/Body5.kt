/*
 * Pairs a GraphQL type name with an optional recipe body text block.
 */
package api.model

data class Body5(
    val typename: String,
    val recipeBodyTextBlock: RecipeBodyTextBlock?
) {
    override fun toString(): String {
        return "Body(__typename=$typename, onRecipeBodyTextBlock=$recipeBodyTextBlock)"
    }
}

/*
 * Wraps an optional text block and prints it under OnRecipeBodyTextBlock as text_block.
 */
package api.model

data class RecipeBodyTextBlock(
    val textBlock: TextBlock?
) {
    override fun toString(): String = "OnRecipeBodyTextBlock(text_block=$textBlock)"
}

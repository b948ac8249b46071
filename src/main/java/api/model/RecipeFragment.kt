package api.model

/**
 * body may be null or empty, and each block's textBlock may be null too.
 */
internal data class RecipeFragment(
    val title: String?,
    val imageConnection: ImageConnection2?,
    val body: List<RecipeBodyTextBlock>?
) {
    override fun toString(): String = "OnRecipe(title=$title, imageConnection=$imageConnection, body=$body)"
}

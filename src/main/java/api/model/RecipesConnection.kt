package api.model

/**
 * Has no toString override, so it prints in the default data-class format.
 */
internal data class RecipesConnection(
    val edges: List<RecipeNode>?
)

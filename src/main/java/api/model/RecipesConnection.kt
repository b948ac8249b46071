/*
 * Holds a nullable list of Edge4 entries, each itself nullable, and uses the default data class
 * toString.
 */
package api.model

data class RecipesConnection(
    val edges: List<Edge4?>?
)

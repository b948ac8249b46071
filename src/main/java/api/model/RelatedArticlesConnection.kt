/*
 * Holds a nullable list of nullable Edge6 entries and prints it as Related_articlesConnection.
 */
package api.model

data class RelatedArticlesConnection(
    val edges: List<Edge6?>?
) {
    override fun toString(): String = "Related_articlesConnection(edges=$edges)"
}

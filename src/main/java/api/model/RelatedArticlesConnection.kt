package api.model

/**
 * The query requests limit 10 and skip 0, so expect at most 10 edges.
 */
internal data class RelatedArticlesConnection(
    val edges: List<PostNode>?
) {
    override fun toString(): String = "Related_articlesConnection(edges=$edges)"
}

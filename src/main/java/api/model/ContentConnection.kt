/*
 * Pairs a nullable total count with a nullable, untyped list of edges.
 */
package api.model

data class ContentConnection(
    val totalCount: Int?,
    val edges: List<*>?
)

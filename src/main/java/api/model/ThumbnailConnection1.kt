/*
 * Thumbnail edges for Creator nodes; keeps the data class's generated toString.
 */
package api.model

data class ThumbnailConnection1(
    val edges: List<UrlEdge?>?
)

/*
 * Holds a nullable list of Edge5 entries, each wrapping a TitleUrlNode.
 */
package api.model

data class ImageConnection2(
    val edges: List<Edge5?>?
)

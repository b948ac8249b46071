/*
 * Holds a nullable list of nullable CategoryEdge entries; it keeps the default data-class
 * toString.
 */
package api.model

data class ListingsConnection(
    val edges: List<CategoryEdge?>?
)

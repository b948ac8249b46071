/*
 * Holds a nullable total count alongside a nullable, untyped edge list, with default data-class
 * methods.
 */
package api.model

data class ContentConnection1(
    val totalCount: Int?,
    val edges: List<*>?
)

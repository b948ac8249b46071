/*
 * Holds a nullable list of Edge7 entries, each itself nullable, and uses the default data class
 * toString.
 */
package api.model

data class ThumbnailConnection(
    val edges: List<Edge7?>?
)

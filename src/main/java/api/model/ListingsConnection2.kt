/*
 * Holds a nullable list of Edge9 entries; each entry may be null.
 */
package api.model

data class ListingsConnection2(
    val edges: List<Edge9?>?,
) {
    override fun toString(): String =
        "ListingsConnection(edges=$edges)"
}

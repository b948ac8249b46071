/*
 * Sub-category edges kept as a star-projected nullable list of unknown element type.
 */
package api.model

data class SubCategoryConnection(
    val edges: List<*>?,
) {
    override fun toString(): String =
        "Sub_categoryConnection(edges=$edges)"
}

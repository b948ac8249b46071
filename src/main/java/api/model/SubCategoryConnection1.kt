/*
 * Same shape as SubCategoryConnection; only its toString label differs.
 */
package api.model

data class SubCategoryConnection1(
    val edges: List<*>?,
) {
    override fun toString(): String =
        "Sub_categoryConnection1(edges=$edges)"
}

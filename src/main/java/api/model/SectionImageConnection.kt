/*
 * Section image edges kept as a star-projected nullable list, so elements need casting.
 */
package api.model

data class SectionImageConnection(
    val edges: List<*>?,
) {
    override fun toString(): String =
        "Section_imageConnection(edges=$edges)"
}

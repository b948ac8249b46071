/*
 * Same shape as SectionImageConnection; only its toString label differs.
 */
package api.model

data class SectionImageConnection1(
    val edges: List<*>?,
) {
    override fun toString(): String =
        "Section_imageConnection1(edges=$edges)"
}

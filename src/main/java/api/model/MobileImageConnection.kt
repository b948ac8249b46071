/*
 * Holds nullable Edge33 entries; Image keeps it as its mobile connection.
 */
package api.model

data class MobileImageConnection(
    val edges: List<Edge33?>?
) {
    override fun toString(): String = "Mobile_imageConnection(edges=$edges)"
}

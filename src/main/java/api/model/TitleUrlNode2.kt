/*
 * Holds a nullable title and url, printed by toString in that order.
 */
package api.model

data class TitleUrlNode2(
    val title: String?,
    val url: String?
) {
    override fun toString(): String = "Node1(title=$title, url=$url)"
}

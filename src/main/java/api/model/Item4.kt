/*
 * Holds only a nullable, untyped posts list, printed by toString under a fixed label.
 */
package api.model

data class Item4(
    val posts: List<*>?
) {
    override fun toString(): String = "Item(posts=$posts)"
}

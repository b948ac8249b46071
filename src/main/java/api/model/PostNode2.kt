/*
 * Pairs a non-null typename string with an optional OnPost payload for one node.
 */
package api.model

data class PostNode2(
    val typename: String,
    val onPost: OnPost?
) {
    override fun toString(): String = "Node(__typename=$typename, onPost=$onPost)"
}

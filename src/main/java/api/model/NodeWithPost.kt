/*
 * Pairs a non-null typename string with an optional PostDetails payload for one node.
 */
package api.model

data class NodeWithPost(
    val typename: String,
    val onPost: PostDetails?
) {
    override fun toString(): String = "Node3(__typename=$typename, onPost=$onPost)"
}

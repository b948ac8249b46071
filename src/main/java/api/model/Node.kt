/*
 * Represents a props edge node, where onProps holds the Props fragment fields title and
 * imageConnection.
 */
package api.model

data class Node(
    val typename: String,
    val onProps: OnProps?
) {
    override fun toString(): String = "Node(__typename=$typename, onProps=$onProps)"
}

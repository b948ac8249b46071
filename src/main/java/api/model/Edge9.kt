/*
 * Connection edge holding one optional Node5; toString prints it as Edge.
 */
package api.model

data class Edge9(
    val node: Node5?,
) {
    override fun toString(): String =
        "Edge(node=$node)"
}

/*
 * Represents an image connection edge that wraps one nullable Node12 holding an image url and
 * title.
 */
package api.model

data class Edge1(
    val node: Node12?
)

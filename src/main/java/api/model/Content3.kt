/*
 * Holds a nullable list of Body3 blocks; elements may be null.
 */
package api.model

data class Content3(
    val body: List<Body3?>?,
) {
    override fun toString(): String =
        "Content(body=$body)"
}

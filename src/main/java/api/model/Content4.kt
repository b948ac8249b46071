/*
 * Page content holding a nullable list of nullable body entries.
 */
package api.model

// [ VideoLegalDescription ]  GraphQL
data class Content4(
    val body: List<Body4?>?,
) {
    override fun toString() = "Content(body=$body)"
}

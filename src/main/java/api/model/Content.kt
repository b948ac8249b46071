/*
 * Holds page content as an ordered, nullable list of Body2 blocks, and each block may be null.
 */
package api.model

data class Content(
    val body: List<Body2?>?
)

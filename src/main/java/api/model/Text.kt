/*
 * Wraps the nullable text string selected under a text body block.
 */
package api.model

data class Text(
    val text: String?
)

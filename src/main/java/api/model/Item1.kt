/*
 * Represents one dynamic page entry, with a title and its content body blocks, both nullable.
 */
package api.model

data class Item1(
    val title: String?,
    val content: Content?
)

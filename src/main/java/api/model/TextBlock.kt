/*
 * Holds an optional text and title and prints them under the name Text_block.
 */
package api.model

data class TextBlock(
    val text: String?,
    val title: String?
) {
    override fun toString(): String = "Text_block(text=$text, title=$title)"
}

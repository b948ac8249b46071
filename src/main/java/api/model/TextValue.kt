/*
 * Holds one optional text string and prints it under the name Text.
 */
package api.model

data class TextValue(
    val text: String?
) {
    override fun toString(): String = "Text(text=$text)"
}

/*
 * Holds an optional link and title; toString labels it Button, not Button2.
 */
package api.model

data class Button2(
    val href: String?,
    val title: String?
) {
    override fun toString(): String = "Button(href=$href, title=$title)"
}

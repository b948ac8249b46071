/*
 * Holds link button data: a nullable target href and a display title.
 */
package api.model

data class Button1(
    val href: String?,
    val title: String?
)

/*
 * Holds an author's title, designation and image connection, each nullable, and prints them under
 * the name OnAuthor.
 */
package api.model

data class AuthorFragment(
    val title: String?,
    val designation: String?,
    val imageConnection: ImageConnection?
) {
    override fun toString(): String =
        "OnAuthor(title=$title, designation=$designation, imageConnection=$imageConnection)"
}

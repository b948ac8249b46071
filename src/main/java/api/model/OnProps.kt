/*
 * Holds the fields of the Props fragment: the prop's title and its image connection.
 */
package api.model

data class OnProps(
    val title: String?,
    val imageConnection: ImageConnection3?
)

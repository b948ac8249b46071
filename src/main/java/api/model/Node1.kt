/*
 * Holds a nullable url and title, with url declared first.
 */
package api.model

data class Node1(
    val url: String?,
    val title: String?
)

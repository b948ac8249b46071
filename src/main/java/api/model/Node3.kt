/*
 * Holds a nullable title and url, with the same fields as Node2.
 */
package api.model

data class Node3(
    val title : String?,
    val url: String?,
)

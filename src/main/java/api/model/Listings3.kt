/*
 * Listings object with its __typename and an optional ListingsConnection2 of edges.
 */
package api.model

data class Listings3(
    val typename: String,
    val listingsConnection: ListingsConnection2?,
) {
    override fun toString(): String =
        "Listings(__typename=$typename, listingsConnection=$listingsConnection)"
}

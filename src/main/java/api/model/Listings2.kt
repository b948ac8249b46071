/*
 * Holds an optional title, type and ListingsConnection; toString labels it Listings and nests the
 * connection's own data-class text.
 */
package api.model

data class Listings2(
    val title: String?,
    val type: String?,
    val listingsConnection: ListingsConnection?
) {
    override fun toString(): String =
        "Listings(title=$title, type=$type, listingsConnection=$listingsConnection)"
}

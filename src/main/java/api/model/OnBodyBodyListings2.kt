/*
 * Listings-variant payload of Body3, holding an optional Listings3 object.
 */
package api.model

data class OnBodyBodyListings2(
    val listings: Listings3?,
) {
    override fun toString(): String =
        "OnBodyBodyListings(listings=$listings)"
}

/*
 * Listings branch of a page body, tagged with its required __typename.
 */
package api.model

data class OnBodyBodyListings(
    val typename: String,
    val listings: Listings2?
) {
    override fun toString(): String = "OnBodyBodyListings(__typename=$typename, listings=$listings)"
}

/*
 * Pairs a __typename with optional listings and prints it as OnPostContentListings.
 */
package api.model

data class PostListingsContent(
    val typename: String,
    val listings: Listings?
) {
    override fun toString(): String = "OnPostContentListings(__typename=$typename, listings=$listings)"
}

/*
 * Body entry pairing a __typename string with optional listings-variant data.
 */
package api.model

data class Body3(
    val typename: String,
    val onBodyBodyListings: OnBodyBodyListings2?,
) {
    override fun toString(): String =
        "Body(__typename=$typename, onBodyBodyListings=$onBodyBodyListings)"
}

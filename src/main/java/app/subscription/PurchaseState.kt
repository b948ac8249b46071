/*
 * Holds a billing response code, a purchase list and the subscribed and error flags.
 */
package app.subscription

data class PurchaseState(
    val billingResponseCode: Int = 0,
    val purchaseList: List<Any> = emptyList(),
    val subscribed: Boolean = false,
    val isError:Boolean = false
)

package app.subscription

/**
 * The purchase list is untyped, so callers must cast its items.
 */
data class PurchaseState(
    val billingResponseCode: Int,
    val purchaseList: List<Any>,
    val subscribed: Boolean,
    val isError:Boolean
)

package billing

import com.zenvevio.data.UserLicenceResult

/**
 * What the "My subscription" screen shows: the loading panel while [isVisible], the member's [licence] once
 * read, or [isError] with the [errorMessage]; [refreshStatus] is the licence status stored at sign-in, read
 * again with each load.
 */
data class BillingSubscriptionState(
    val isVisible: Boolean,
    val licence: UserLicenceResult?,
    val isError: Boolean,
    val errorMessage: String?,
    val refreshStatus: Boolean,
)

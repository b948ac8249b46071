package app.billing

import errors.BillingError

/**
 * A screen that restores purchases (settings) hears from the billing manager: the work started, the billing
 * service failed with an error, or the network did.
 */
interface BillingCallback {
    fun onLoading()

    fun onBillingError(error: BillingError)

    fun onNetworkError()
}

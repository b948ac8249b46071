package app.billing

/** Called (in the manager's scope) once a screen has registered with the billing manager. */
interface BillingConnectionListener {
    fun onBillingReady(billingManager: BillingManager)
}

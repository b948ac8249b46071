package extractor

import app.billing.BillingManager

/**
 * Run once the billing service is connected. Kind 1 restores the purchases the Play account already owns
 * (each is verified and reported to the manager's purchase listener).
 */
class BillingConnectionCallback(private val kind: Int, private val billingManager: BillingManager) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> billingManager.restorePurchases()
        }
        return Unit
    }
}

/*
 * Acts as a no-argument callback that stops playback and then navigates. Kind 0 opens the paywall,
 * and every other kind opens the account screen.
 */
package app.nutrition

import app.navigation.findNavigator
import app.router.DeepLinkRouter
import com.zenvevio.nutrition.NutritionDetailsFragment

class NutritionDetailsCallback(
    private val nutritionDetailsFragment: NutritionDetailsFragment,
    private val callbackKind: Int
) : () -> Unit {
    override fun invoke() {
        when (callbackKind) {
            0 -> {
                nutritionDetailsFragment.stopPlayback()
                // The paywall reason is "SUBSCRIPTION_EXPIRED" when the user has no active
                // subscription, and "GATED_CONTENT" otherwise.
                DeepLinkRouter.openPaywall(
                    nutritionDetailsFragment.findNavigator(),
                    if (!nutritionDetailsFragment.authManager()
                            .hasActiveSubscription()
                    ) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
                )
            }

            else -> {
                nutritionDetailsFragment.stopPlayback()
                DeepLinkRouter.openAccount(nutritionDetailsFragment.findNavigator())
            }
        }
    }
}

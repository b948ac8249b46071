/*
 * Reads the subscription options screen type from a navigation argument Bundle.
 */
package app.subscription.options

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionOptionsFragmentArgs(val screenType: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionOptionsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read.
            bundle.classLoader = SubscriptionOptionsFragmentArgs::class.java.classLoader
            val screenType : String
            // A missing key gives an empty screenType, but a key present with a null value throws
            // IllegalArgumentException.
            if (bundle.containsKey("screenType")) {
                screenType = bundle.getString("screenType")
                    ?: throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
            } else {
                screenType = ""
            }
            return SubscriptionOptionsFragmentArgs(screenType)
        }
    }
}

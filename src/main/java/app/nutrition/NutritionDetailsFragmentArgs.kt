package app.nutrition

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the nutrition details screen.
 * Read from a bundle using fromBundle(Bundle); postId defaults to "0" when the bundle lacks it.
 */
data class NutritionDetailsFragmentArgs(val postId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionDetailsFragmentArgs {
            // Set before reading so values in the bundle load with this class's loader.
            bundle.setClassLoader(NutritionDetailsFragmentArgs::class.java.classLoader)
            // Only a missing key falls back to "0"; a present key holding null gives null.
            val __postId: String? = if (bundle.containsKey("postId")) {
                bundle.getString("postId")
            } else {
                "0"
            }
            // Null fails here with IllegalArgumentException.
            requireNotNull(__postId) { "Argument \"postId\" is marked as non-null but was passed a null value." }
            return NutritionDetailsFragmentArgs(__postId)
        }
    }
}

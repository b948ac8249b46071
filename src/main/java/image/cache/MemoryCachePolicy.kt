package image.cache

import android.app.ActivityManager
import android.content.Context
import compat.SystemServices

/**
 * Configuration for the in-memory cache.
 *
 * @property sizeFraction Share of memory the cache may use: 0.2, or 0.15 on low-RAM devices.
 * @property reuseBitmaps Whether bitmaps are reused. Always true.
 * @property clearOnTrim Whether the cache is cleared on memory trim. Always true.
 */
class MemoryCachePolicy(
    context: Context,
) {
    val sizeFraction: Double
    val reuseBitmaps: Boolean
    val clearOnTrim: Boolean

    init {
        // Starts at 0.2 and stays there when the service is missing or the lookup throws; only a
        // low-RAM report lowers it.
        var fraction = 0.2
        try {
            val activityManager = SystemServices.getSystemService(context, ActivityManager::class.java)
            // A null service keeps the default share.
            if (activityManager != null) {
                // Use a smaller share on low-RAM devices.
                if (activityManager.isLowRamDevice) fraction = 0.15
            }
        } catch (e: Exception) {
            // Keep the default fraction.
        }

        sizeFraction = fraction
        reuseBitmaps = true
        clearOnTrim = true
    }
}

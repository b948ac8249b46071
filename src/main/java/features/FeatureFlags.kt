package features

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's feature switches, read by the screens that show a feature only when it is on. A switch that was
 * never set is on; [setEnabled] turns one off or on again.
 */
object FeatureFlags {

    private val values = ConcurrentHashMap<FeatureKeys, Boolean>()

    @JvmStatic
    fun isEnabled(key: FeatureKeys): Boolean = values[key] ?: true

    @JvmStatic
    fun setEnabled(key: FeatureKeys, enabled: Boolean) {
        values[key] = enabled
    }
}

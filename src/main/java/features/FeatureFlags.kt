package features

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The feature switches' current values. Each starts at its key's default; [set] changes one and tells the
 * [listeners] (key, new value).
 */
object FeatureFlags {

    @JvmStatic
    val listeners: MutableList<(FeatureKeys, Boolean) -> Unit> = CopyOnWriteArrayList()

    private val values = ConcurrentHashMap<FeatureKeys, Boolean>()

    @JvmStatic
    fun isEnabled(key: FeatureKeys): Boolean = values[key] ?: key.defaultEnabled

    @JvmStatic
    fun set(key: FeatureKeys, enabled: Boolean) {
        if (values.put(key, enabled) ?: key.defaultEnabled != enabled) {
            listeners.forEach { it(key, enabled) }
        }
    }
}

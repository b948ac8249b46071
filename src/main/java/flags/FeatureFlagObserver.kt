package flags

import android.util.Log
import features.FeatureKeys

/** Logs each feature switch that changes. */
class FeatureFlagObserver : (FeatureKeys, Boolean) -> Unit {
    override fun invoke(key: FeatureKeys, enabled: Boolean) {
        Log.i("FeatureFlags", "$key is now ${if (enabled) "on" else "off"}")
    }
}

package tracking

import com.iterable.iterableapi.IterableApi
import org.json.JSONObject

/** The app's events to the Iterable marketing service. */
class IterableTracker(private val api: IterableApi = IterableApi.getInstance()) {
    fun trackEvent(eventName: String, data: JSONObject) = api.track(eventName, data)
}

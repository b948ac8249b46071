package analytics

import android.content.Context
import android.os.Bundle
import app.profile.model.AnalyticsEventType
import com.google.firebase.analytics.FirebaseAnalytics

/** The member's details (name, email) as an analytics event. */
fun Context.logEvent(bundle: Bundle) {
    FirebaseAnalytics.getInstance(this).logEvent("user_details", bundle)
}

/** An analytics event of the given kind. */
fun Context.logEventWithType(type: AnalyticsEventType, bundle: Bundle) {
    FirebaseAnalytics.getInstance(this).logEvent(type.eventName, bundle)
}

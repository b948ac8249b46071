package tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The sign-in analytics event (Firebase Analytics' login event with the member's name and email). */
object NetworkUtils {
    fun trackLogin(context: Context, bundle: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }
}
